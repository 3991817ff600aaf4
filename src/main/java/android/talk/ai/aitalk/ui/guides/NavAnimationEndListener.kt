/*
 * Advances the guide flow once an animation ends: if the fragment is still attached and the
 * current destination is flow 6, it fires the nav6_2_nav7 action with an empty Bundle. The start
 * and repeat callbacks do nothing.
 */
package android.talk.ai.aitalk.ui.guides

import android.os.Bundle
import android.talk.ai.res.R
import android.view.animation.Animation
import androidx.navigation.fragment.NavHostFragment

@Suppress("DEPRECATION")
class NavAnimationEndListener(val fragment: AiTalkGuidesFlow6Fragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Nothing happens unless fragment.isAdded returns true.
        if (!fragment.isAdded) {
            return
        }

        // Navigate using Navigation Component
        val navController = NavHostFragment.findNavController(fragment)
        val currentDestination = navController.currentDestination

        // Checking the destination first keeps a late or repeated end callback from firing the
        // action after navigation has already left flow 6.
        if (currentDestination != null && currentDestination.id == R.id.navigation_flow_6) {
            navController.navigate(R.id.nav6_2_nav7, Bundle())
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
