/*
 * Turns stack-from-end on the day view's linear layout manager on only for true. Null and false
 * turn it off, and any other layout manager is left unchanged.
 */
package android.talk.ai.chat.chatting.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StackFromEndHandler(private val talkRecyclerView: TalkRecyclerView) : (Boolean?) -> Unit   {
    override fun invoke(b: Boolean?) {
        (talkRecyclerView.binding.dayTodayView
                as RecyclerView).layoutManager
            .let { it as? LinearLayoutManager }
            ?.stackFromEnd = b == true
    }
}
