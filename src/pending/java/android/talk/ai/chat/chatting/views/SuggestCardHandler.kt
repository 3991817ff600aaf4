/*
 * Adds a streamed suggestion card to the chat list at most once per unique id. It scans existing
 * items from last to first and stops if one already has that id. Otherwise it wraps the response
 * in a card, merges it by item id and scrolls down.
 */
package android.talk.ai.chat.chatting.views

import android.talk.ai.data.network.stream.active.response.SuggestCardResponse
import app.chat.holder.SuggestCardItem
import chat.list.ListItem

class SuggestCardHandler(
    private val talkRecyclerView: TalkRecyclerView) :(SuggestCardResponse) -> Unit {
    override fun invoke(response: SuggestCardResponse) {
        val exist: (ListItem) -> Boolean = {
            it.itemId == response.uniqueId()
        }
        val recycyclerViewData = talkRecyclerView.getAdapter().recycyclerViewData
        var pair: Pair<Int, ListItem>? = null
        // Search from the end for a card with the same id
        var lastIndex = recycyclerViewData.size - 1
        // Runs down to index 0, and on an empty list lastIndex starts at -1, so the loop is
        // skipped.
        while (-1 < lastIndex) {
            val item = recycyclerViewData[lastIndex]
            if (exist(item)) {
                pair = Pair(lastIndex, recycyclerViewData[lastIndex])
                break
            }
            lastIndex--
        }
        if (pair != null) {
            return
        }
        val card =
            SuggestCardItem(response)
        talkRecyclerView.getAdapter().update(card) { oldData, newData ->
            oldData.itemId == newData.itemId
        }
        talkRecyclerView.scrollToBottom()
    }
}
