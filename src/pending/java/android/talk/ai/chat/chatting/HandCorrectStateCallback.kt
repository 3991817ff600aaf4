/*
 * Applies the HTTP state of a streaming correction track to a chat notice item's extras, mapping
 * status 1, 2 and 3 to correction states 1, 2 and 4. Only the success status stores the corrected
 * text, marks the correction done and asks the list state to replace the item.
 */
package android.talk.ai.chat.chatting

import android.talk.ai.data.network.stream.StreamingTrack
import chat.list.ChatListState
import app.chat.holder.ChatNoticeItem

internal class HandCorrectStateCallback(
    private val data: ChatNoticeItem,
    private val adapter: ChatListState
) : (StreamingTrack) -> Unit {
    override fun invoke(track: StreamingTrack) {
        when (track.getHttpState()) {
            HTTP_STATUS_LOADING -> data.item.extras.correctState = CORRECTING_STATE_LOADING
            HTTP_STATUS_ERROR -> data.item.extras.correctState = CORRECTING_STATE_ERROR
            HTTP_STATUS_SUCCESS -> {
                data.item.extras.correctState = CORRECTING_STATE_SUCCESS
                data.item.extras.correctText = track.getText()
                data.item.extras.correctDone = true
                // The replacement matches old and new entries by item id. Loading and error change
                // only the stored state, and any other status leaves the item untouched.
                adapter.replaceItem(data, HandCorrectStateComparator21)
            }
        }
    }

    companion object {
        private val HTTP_STATUS_LOADING = 1
        private val HTTP_STATUS_ERROR = 2
        private val HTTP_STATUS_SUCCESS = 3
        private val CORRECTING_STATE_LOADING = 1
        private val CORRECTING_STATE_ERROR = 2
        private val CORRECTING_STATE_SUCCESS = 4
    }
}
