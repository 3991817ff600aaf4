/*
 * Animator listener that sets the given view to GONE when an animation ends; the start, cancel and
 * repeat callbacks do nothing.
 */
package android.talk.ai.at.ui.chat.view

import android.animation.Animator
import android.view.View

class HideOnEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
