/*
 * Attaches a lazily created ChatListState adapter to the RecyclerView in binding.dayTodayView and
 * keeps the list in step with the view model. Changes to freeCount or scoreLevel redraw the whole
 * list. isAtBottom measures the list and posts the result to a LiveData, and a switch of that
 * value to true scrolls smoothly to the last item.
 */
package android.talk.ai.chat.chatting.views

import android.annotation.SuppressLint
import android.talk.ai.chat.chatting.TalkActivityAiTalk
import android.talk.ai.chat.chatting.TalkStateHandler
import android.talk.ai.chat.chatting.TalkViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.CalendarHolder
import chat.list.ChatListState

@SuppressLint("NotifyDataSetChanged")
class TalkRecyclerView(
    private val activity: TalkActivityAiTalk,
    val binding: CalendarHolder,
    val viewModel: TalkViewModel,
    @JvmField val scrollState: TalkStateHandler,
) {

    private var adapter: ChatListState? = null

    private val isAtBottomLiveData = MutableLiveData(false)
    private val bottomThreshold = lazy { (binding.dayTodayView as RecyclerView).computeVerticalScrollRange() }

    init {
        viewModel.freeCount.observe(activity) { getAdapter().notifyDataSetChanged() }
        viewModel.scoreLevel.observe(activity) { getAdapter().notifyDataSetChanged() }
        // distinctUntilChanged drops repeated values, so several true results in a row scroll only
        // once, and another scroll needs a false posted in between.
        isAtBottomLiveData.distinctUntilChanged().observe(activity) { atBottom -> if (atBottom) scrollToBottom() }
    }

    private val adapterCallbacks = ChatViewForwarder(this)

    fun getAdapter(): ChatListState {
        if (adapter == null) {
            // The first call also installs a LinearLayoutManager, turns off item animations and
            // binds the adapter, so later calls return the same instance.
            adapter = ChatListState(adapterCallbacks)
            (binding.dayTodayView as RecyclerView).layoutManager = LinearLayoutManager(activity)
            (binding.dayTodayView as RecyclerView).itemAnimator = null
            (binding.dayTodayView as RecyclerView).adapter = adapter
        }
        return adapter!!
    }

    fun isAtBottom(): Boolean {
        // Compares the view's bottom edge in its parent with the total content height: a bottom of
        // 1200 against a range of 1000 counts as at bottom.
        val isAtBottom = (binding.dayTodayView as RecyclerView).bottom >= (binding.dayTodayView as RecyclerView).computeVerticalScrollRange()
        // postValue delivers on the main thread later, so any resulting scroll runs after this
        // method has returned.
        isAtBottomLiveData.postValue(isAtBottom)
        return isAtBottom
    }

    fun scrollToBottom() {
        (binding.dayTodayView as RecyclerView).smoothScrollToPosition(getAdapter().itemCount - 1)
    }
}
