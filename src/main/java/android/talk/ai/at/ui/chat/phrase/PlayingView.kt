package android.talk.ai.at.ui.chat.phrase

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Shown on the sentence card while the sentence is read aloud (binding.chattingCard.playingView):
 * its background pulses between startPlaying() and stopPlaying().
 */
class PlayingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f).apply {
        duration = 500
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startPlaying() {
        pulse.start()
    }

    fun stopPlaying() {
        pulse.cancel()
        alpha = 1f
    }
}
