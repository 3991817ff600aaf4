package player

import android.talk.ai.at.ui.chat.ChatTracker
import android.talk.ai.at.ui.chat.view.SuggestPlayerView

/**
 * Shows on a play control whether the item [playId] is the one ChatTracker is reading aloud.
 */
class PlayerAttacher {
    fun attach(playerView: SuggestPlayerView, playId: String) {
        val state = ChatTracker.playState
        playerView.setPlaying(ChatTracker.playingId == playId && (state == 1 || state == 2))
    }
}
