/*
 * Handles a task-completion response by marking the listed tasks finished and recording an entry
 * for each in the view model's items, then rebuilding a drop-down popup that lists every task of
 * the scene with a check icon. The popup is kept in bar.popupWindow so a later call can dismiss it
 * before showing its replacement. After the popup is shown, the supplied shown action runs.
 */
package android.talk.ai.chat.chatting.views

import android.graphics.drawable.ColorDrawable
import android.talk.ai.chat.R
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.talk.ai.data.network.stream.active.response.TaskCompleteResponse
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.viewbinding.ViewBindings

class TalkTitleBarTaskHandler(
    private val bar: TalkTitleBar,
    private val view: View,
) : (TaskCompleteResponse?) -> Unit {
    override fun invoke(it: TaskCompleteResponse?) {
        val viewModel = bar.viewModel
        // items is cleared first so it holds only entries for tasks named in this response.
        viewModel.items.clear()
        // Tasks reported by the response are marked as finished
        viewModel.talkInfo?.getTalkInfo()?.getTaskList()?.let { taskList ->
            for (task in taskList) {
                // A null response or null completion list matches no task, so items stays empty; a
                // matched task with a null id is recorded with id 1.
                if (it?.getTaskNoCompletionList()?.contains(task.getId()) == true) {
                    // Finish flags are changed in place and never reset here, so the popup built
                    // below shows them as done, and tasks marked by an earlier response stay done.
                    task.setTaskFinish(true)
                    viewModel.items.add(AiTalkScenesEntryInfo(3, 10, task.getId() ?: 1, 3))
                }
            }
        }
        val onShown: () -> Unit = TalkTitleBarChangeTaskPopsAction
        // Without a task list nothing is dismissed or shown; an empty list still shows a popup
        // with no rows.
        viewModel.talkInfo?.getTalkInfo()?.getTaskList()?.let { taskList ->
            if (bar.popupWindow != null && bar.popupWindow?.isShowing == true) {
                bar.popupWindow?.dismiss()
            }
            val popView = LayoutInflater.from(bar.context)
                .inflate(
                    R.layout.talk_view_chat_title_task_pop,
                    null,
                    false
                )
            // Each lookup throws NullPointerException naming the missing view ID when the inflated
            // layout lacks that view.
            val popLayoutContainer = ViewBindings.findChildViewById<LinearLayout>(popView, R.id.popLayoutContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + popView.resources.getResourceName(R.id.popLayoutContainer)
                )
            // The popup layout's root must be a FrameLayout, and each item layout's root a
            // LinearLayout, or these casts throw ClassCastException.
            val popRoot = popView as FrameLayout
            for (task in taskList) {
                val itemView = LayoutInflater.from(popLayoutContainer.context)
                    .inflate(
                        R.layout.talk_view_chat_title_task_pop_item,
                        null,
                        false
                    )
                val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imageView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.imageView)
                    )
                ViewBindings.findChildViewById<View>(itemView, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.line)
                    )
                val subTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.subTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.subTitle)
                    )
                val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.title)
                    )
                val itemRoot = itemView as LinearLayout
                icon.setImageResource(
                    if (task.isTaskFinish()) {
                        R.drawable.icon_check_done
                    } else {
                        R.drawable.icon_check
                    }
                )
                // Null local or target descriptions are shown as empty text rather than failing.
                title.setText(task.getTaskDescLocal() ?: "")
                subTitle.setText(task.getTaskDescTarget() ?: "")
                popLayoutContainer.addView(itemRoot)
            }
            // With focusable true the popup takes touches and key events, and together with
            // outside touch enabled a tap outside dismisses it.
            val popupWindow = PopupWindow(
                popRoot,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            bar.popupWindow = popupWindow
            popupWindow.setOutsideTouchable(true)
            // The transparent ColorDrawable gives the window a background, which older platform
            // versions need before outside taps dismiss a popup.
            bar.popupWindow!!.setBackgroundDrawable(ColorDrawable(0))
            // Anchors the popup below view with zero offsets; the gravity value 80 equals
            // Gravity.BOTTOM.
            PopupWindowCompat.showAsDropDown(bar.popupWindow!!, view, 0, 0, 80)
            // The shown action runs only after a popup was actually displayed.
            onShown.invoke()
        }
    }
}
