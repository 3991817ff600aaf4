/*
 * Applies the HTTP state of one translation streaming track to a chat reply item. It stores the
 * state and the track's current text, then asks the list state to replace the item by id. Status 1
 * maps to translate state 1, status 2 to state 2, and status 3 to state 3 or 4.
 */
package android.talk.ai.chat.chatting

import android.talk.ai.data.network.stream.StreamingTrack
import chat.list.ChatListState
import message.ChatReplyItem

internal class HandTranslateStateCallback(
    private val streamingTrackData: StreamingTrack,
    private val data: ChatReplyItem,
    private val adapter: ChatListState
) : (StreamingTrack) -> Unit {
    override fun invoke(track: StreamingTrack) {
        // The comparison uses equals, so updates from any other track are dropped and cannot
        // overwrite this reply's translation.
        if (streamingTrackData != track) {
            return
        }
        when (track.getHttpState()) {
            HTTP_STATUS_LOADING -> {
                data.item.extras.translateState = TRANSLATING_STATE_LOADING
                data.item.extras.translateText = track.getText()
                adapter.replaceItem(data, HandTranslateStateComparator21)
            }
            HTTP_STATUS_ERROR -> {
                data.item.extras.translateState = TRANSLATING_STATE_ERROR
                data.item.extras.translateText = track.getText()
                adapter.replaceItem(data, HandTranslateStateComparator22)
            }
            HTTP_STATUS_SUCCESS -> {
                // Status 3 alone does not mean success: when isSuccess() is false it stores state
                // 3 (failed), otherwise state 4, and either way it marks the translation done.
                data.item.extras.translateState =
                    if (track.isSuccess()) TRANSLATING_STATE_SUCCESS else TRANSLATING_STATE_FAILED
                data.item.extras.translateText = track.getText()
                data.item.extras.translateDone = true
                adapter.replaceItem(data, HandTranslateStateComparator23)
            }
        }
    }

    companion object {
        private val HTTP_STATUS_LOADING = 1
        private val HTTP_STATUS_ERROR = 2
        private val HTTP_STATUS_SUCCESS = 3
        private val TRANSLATING_STATE_LOADING = 1
        private val TRANSLATING_STATE_ERROR = 2
        private val TRANSLATING_STATE_FAILED = 3
        private val TRANSLATING_STATE_SUCCESS = 4
    }
}
