/*
 * Loads older chat history page by page when the chat list is scrolled to its top.
 * attachScrollListener waits for the list to come to rest at the top, sets viewModel.sending
 * through setLoading, and calls loadPrevious. loadPrevious reads one page from TalkHistory in
 * viewModelScope and gives it to the adapter. The boolean passed to onFinished becomes the new
 * loading flag: false allows the next load, while true keeps isLoading() true and blocks every
 * later load.
 */
package android.talk.ai.at.ui.chat.view

import items.ChatAdapter
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.at.ui.chat.data.TalkHistory
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * The pager lives as long as this loader, so each loadPrevious call reads the page its pageIndex
 * points at, starting with page 1; pageIndex only moves forward.
 */
class TalkLoader(
    private val viewModel: TalkActivityViewModel,
    private val recyclerView: RecyclerView,
    private val listener: ChatAdapter?
) {

    private val tag = "TalkLoader"

    // 分页参数：PageIndex=1, PageSize=100
    private val paging = TalkHistory.TalkHistoryPager(1, 100)

    /**
     * 加载更多历史消息
     * @param onFinished 完成回调
     */
    fun loadPrevious(onFinished: (Boolean) -> Unit) {
        // Without talkInfo, onFinished(false) is called, so a loading flag set by the caller is
        // cleared.
        val info = viewModel.getTalkInfo() ?: return onFinished(false)

        viewModel.viewModelScope.launch {
            val history = TalkHistory()
            val messages = history.getDatabaseMessage(recyclerView.context, info, paging)

            // Example with pageSize 100: 0 messages give true; 1 to 100 messages are added,
            // pageIndex goes up and false is given; 101 or more are added, pageIndex stays and
            // true is given.
            if (messages.size <= 0) {
                // 没有更多数据
                onFinished(true)
            } else if (messages.size <= paging.pageSize) {
                paging.pageIndex++
                listener?.addPreviousMessages(messages)
                onFinished(false)
            } else {
                listener?.addPreviousMessages(messages)
                onFinished(true)
            }
        }
    }

    /**
     * 检查是否正在加载中
     */
    fun isLoading(): Boolean {
        return viewModel.sending.value ?: false
    }

    /**
     * 绑定滚动监听：滚动到顶部时自动加载
     */
    fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !recyclerView.canScrollVertically(-1)
                ) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstVisiblePosition =
                        layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0

                    // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully
                    // visible, and a missing layout manager gives 0, so both cases pass.
                    if (!isLoading() && firstVisiblePosition <= 0) {
                        // 触发加载更多
                        setLoading(true)
                        loadPrevious { completed ->
                            setLoading(completed)
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置加载状态
     */
    fun setLoading(loading: Boolean) {
        viewModel.sending.value = loading
    }
}
