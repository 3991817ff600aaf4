/*
 * Animator listener that makes the given view VISIBLE as soon as an animation starts; the end,
 * cancel and repeat callbacks do nothing.
 */
package android.talk.ai.at.ui.chat.view

import android.animation.Animator
import android.view.View

class ShowOnStartListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
