/*
 * Sets which title bar controls are visible from the scene kind in talkFrom: kinds 0, 1, 2 and 4
 * hide the task and voice buttons and show the center views, while kind 3 hides the center views
 * and shows the task button.
 */
package android.talk.ai.chat.chatting.views

import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.view.View

class TalkTitleBarVisibilityHandler(private val bar: TalkTitleBar) : (AiTalkFromInfo) -> Unit {
    override fun invoke(it: AiTalkFromInfo) {
        // Any other talkFrom value, null included, matches no branch and leaves all three views as
        // they were.
        when (it.getTalkFrom()) {
            0 -> {
                bar.binding.talkTitleBtnTask.setVisibility(View.GONE)
                bar.binding.talkTitleBtnVoice.setVisibility(View.GONE)
                bar.binding.centerViews.setVisibility(View.VISIBLE)
            }

            1 -> {
                bar.binding.talkTitleBtnTask.setVisibility(View.GONE)
                bar.binding.talkTitleBtnVoice.setVisibility(View.GONE)
                bar.binding.centerViews.setVisibility(View.VISIBLE)
            }

            2 -> {
                bar.binding.talkTitleBtnTask.setVisibility(View.GONE)
                bar.binding.talkTitleBtnVoice.setVisibility(View.GONE)
                bar.binding.centerViews.setVisibility(View.VISIBLE)
            }

            4 -> {
                bar.binding.talkTitleBtnTask.setVisibility(View.GONE)
                bar.binding.talkTitleBtnVoice.setVisibility(View.GONE)
                bar.binding.centerViews.setVisibility(View.VISIBLE)
            }

            3 -> {
                bar.binding.talkTitleBtnTask.setVisibility(View.VISIBLE)
                // In kind 3 the voice button shows only when the received info has a non-empty
                // task list; a null talk info or null list hides it, like an empty one.
                bar.binding.talkTitleBtnVoice.setVisibility(
                    if (it.getTalkInfo()?.getTaskList().isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                )
                bar.binding.centerViews.setVisibility(View.GONE)
            }
        }
    }
}
