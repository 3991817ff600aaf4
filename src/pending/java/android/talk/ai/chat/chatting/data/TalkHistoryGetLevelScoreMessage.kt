/*
 * Joins notice-item texts from the start of the adapter list with spaces, passing null when the
 * list is empty or null.
 */
package android.talk.ai.chat.chatting.data

import app.chat.holder.ChatNoticeItem
import chatlist.ChatAdapter
import kotlin.collections.take

fun getLevelScoreMessage(adapter: ChatAdapter, takeCount: Int, caller: (String?) -> Unit) {
    val adapterItems = adapter.items
    if (adapterItems.isNullOrEmpty()) {
        caller.invoke(null)
        return
    }
    val sb = StringBuffer()
    // Checks twice takeCount items: takeCount 3 scans six, and non-notice items add nothing.
    adapterItems.take(takeCount * 2).forEach { item ->
        if (item is ChatNoticeItem) {
            sb.append(item.item.message.text)
            sb.append(" ")
        }
    }
    caller.invoke(sb.toString())
}
