/*
 * Prepends one batch of stored messages to the chat list and tells finished whether paging should
 * stop. The batch is read from the database with buffer, then diffed against beanList and put at
 * its front.
 */
package android.talk.ai.chat.chatting.funcs

import android.talk.ai.chat.chatting.data.TalkHistoryHelper
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import androidx.recyclerview.widget.DiffUtil
import chat.list.DiffCallback

 suspend fun TalkLoader.loadingPrevious(
    aiTalkFromInfo: AiTalkFromInfo,
     finished: (Boolean) -> Unit
) {
    val manager = TalkHistoryHelper()
    val context = recyclerView.context
    val addedList = manager.loadDatabaseMessages(context, aiTalkFromInfo, buffer)
    // An empty batch stops paging at once and leaves the list unchanged.
    if( addedList.size<=0 ) {
        finished.invoke(true)
        return
    }

    // A batch of more than 100 is still added but stops paging, and pageIndex stays as it is.
    if( addedList.size>100 ) {
        adapterHolder?.apply {
            // The diff is calculated before addAll, from beanList as it was to the batch put before it.
            val result = DiffUtil.calculateDiff( DiffCallback(beanList, ArrayList(addedList + beanList)) )
            beanList.addAll(0, addedList)
            result.dispatchUpdatesTo(this)
        }
        finished.invoke(true)

    } else  {
        // A batch of 1 to 100 moves pageIndex on, e.g. from 2 to 3, and passes false. With no
        // adapterHolder, finished is still called.
        buffer.pageIndex++

        adapterHolder?.apply {
            val result = DiffUtil.calculateDiff( DiffCallback(beanList, ArrayList(addedList + beanList)) )
            beanList.addAll(0, addedList)
            result.dispatchUpdatesTo(this)
        }
        finished.invoke(false)
    }
}
