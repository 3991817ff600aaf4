/*
 * Turns the first takeCount adapter items into a role-tagged transcript, one line per notice
 * (user) or placeholder (assistant label) text, and passes it to the callback as a single user
 * request.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.data.network.stream.active.request.StreamRequest
import app.chat.holder.ChatNoticeItem
import app.chat.holder.ChatPlaceholderItem
import chatlist.ChatAdapter
import kotlin.collections.take

fun getSuggestsOriginalMessage(
    adapter: ChatAdapter,
    takeCount: Int,
    caller: (List<StreamRequest>) -> Unit
) {
    val adapterItems = adapter.items
    if (adapterItems.isNullOrEmpty()) {
        caller.invoke(ArrayList())
        return
    }
    val sb = StringBuffer()
    adapterItems.take(takeCount).forEach { item ->
        if (item is ChatNoticeItem) {
            sb.append("user:")
            sb.append(item.item.message.text)
            sb.append("\n")
        } else if (item is ChatPlaceholderItem) {
            sb.append("assistent:")
            sb.append(item.item.message.text)
            sb.append("\n")
        }
    }
    val reqs = ArrayList<StreamRequest>()
    // Even if no item matched, one request carrying an empty string is still sent.
    reqs.add(StreamRequest.messageOfUser(sb.toString()))
    caller.invoke(reqs)
}
