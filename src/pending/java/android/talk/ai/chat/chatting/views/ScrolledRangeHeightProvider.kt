/*
 * Reports the scroll frame's current pixel height, read fresh on each call.
 */
package android.talk.ai.chat.chatting.views

import android.widget.FrameLayout

class ScrolledRangeHeightProvider(private val talkRecyclerView: TalkRecyclerView) : () -> Int {
    override fun invoke(): Int {
        return (talkRecyclerView.binding.scrollFrame as FrameLayout).height
    }
}
