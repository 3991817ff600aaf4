package android.talk.ai.at.ui.chat.view

import android.content.Context
import android.talk.ai.at.R
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The play control of the suggestion panel (TalkSuggestBinding.playerView): one button that shows
 * play or stop. player.PlayerAttacher sets the state from ChatTracker.
 */
class SuggestPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val playButton = ImageView(context).apply {
        setImageResource(R.drawable.chat_icon_play)
    }

    init {
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getPlayButton(): ImageView = playButton

    /** Play icon while idle, stop icon while this item's text is being spoken. */
    fun setPlaying(playing: Boolean) {
        playButton.setImageResource(if (playing) R.drawable.chat_icon_stop else R.drawable.chat_icon_play)
        playButton.isSelected = playing
    }
}
