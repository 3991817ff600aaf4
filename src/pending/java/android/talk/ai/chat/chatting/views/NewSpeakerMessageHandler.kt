/*
 * Reacts to a chat notice whose item has a status. It merges the notice into the adapter by item
 * id, scrolls to the bottom and counts the message. It then schedules a delayed follow-up that
 * also counts it as pending.
 */
package android.talk.ai.chat.chatting.views

import android.os.Handler
import android.os.Looper
import app.chat.holder.ChatNoticeItem

class NewSpeakerMessageHandler(
    private val talkRecyclerView: TalkRecyclerView
) : (ChatNoticeItem) -> Unit {
    override fun invoke(notice: ChatNoticeItem) {
        if (notice.item.status != null) {
            val text = notice.item.translateData.text
            talkRecyclerView.getAdapter().update(notice) { oldData, newData ->
                oldData.itemId == newData.itemId }
            talkRecyclerView.isAtBottom()
            talkRecyclerView.scrollToBottom()
            // A null count counts as 0, so the first notice sets it to 1.
            talkRecyclerView.viewModel.messageCount.value =
                (talkRecyclerView.viewModel.messageCount.value ?: 0) + 1
            // Posted to the main looper 250 ms later, carrying the text read before the update.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(
                    talkRecyclerView,
                    0,
                    text
                ) {
                    talkRecyclerView.viewModel.pendingCount.value =
                        (talkRecyclerView.viewModel.pendingCount.value ?: 0).plus(1)
                }, 250)
        }
    }
}
