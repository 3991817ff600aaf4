/*
 * Wires the chat title bar's buttons to exit handling and to a popup that lists the session's
 * tasks. Button visibility follows the talk-info LiveData. Tapping the task button asks the view
 * model for task status. Its callback marks finished tasks, rebuilds viewModel.items and opens a
 * dropdown under the button. A second tap while the popup shows dismisses it instead.
 */
package android.talk.ai.at.ui.chat.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.talk.ai.data.network.response.AiTalkScenes
import android.talk.ai.data.network.stream.active.response.TaskCompleteResponse
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import databinding.ChatBinding
import databinding.PopupLayoutBinding
import databinding.TaskItemBinding
import databinding.TitleLayoutBinding

class TalkTitleBar(
    private val activity: TalkActivityAiTalk,
    private val bindingRoot: ChatBinding,
    private val viewModel: TalkActivityViewModel,
    private val exitListener: OnExitListener?
) {
    interface OnExitListener { fun onAction() }

    /**
     * titleLayout is a getter with no backing field, so reading it here, before its declaration,
     * works; a stored property would not be set yet at this point.
     */
    init {
        with(titleLayout) {
            backButton.setOnClickListener    { exitListenerOnAction() }
            taskButton.setOnClickListener    { onTaskBtnClick(it) }
            closeButton.setOnClickListener   { exitListenerOnAction() }
            exitButton.setOnClickListener    { onExitBtnClick() }
        }

        // A null value, or a talkFrom outside 0 to 4, matches no branch and leaves the current
        // visibility unchanged.
        viewModel.getTalkInfoLiveData().observe(activity) {
            with (titleLayout) {
                when (it?.talkFrom) {
                    0 -> { backButton.visibility = View.GONE; taskButton.visibility = View.GONE; closeButton.visibility = View.GONE; exitButton.visibility = View.VISIBLE }
                    1 -> { backButton.visibility = View.GONE; taskButton.visibility = View.GONE; closeButton.visibility = View.GONE; exitButton.visibility = View.VISIBLE }
                    2 -> { backButton.visibility = View.GONE; taskButton.visibility = View.GONE; closeButton.visibility = View.GONE; exitButton.visibility = View.VISIBLE }
                    // Only talkFrom 3 can show the task button, and then only when the task list
                    // is neither null nor empty.
                    3 -> { backButton.visibility = View.GONE; taskButton.visibility = if (it?.talkInfo?.taskList.isNullOrEmpty()) View.GONE else View.VISIBLE; closeButton.visibility = View.GONE; exitButton.visibility = View.VISIBLE }
                    4 -> { backButton.visibility = View.GONE; taskButton.visibility = View.GONE; closeButton.visibility = View.GONE; exitButton.visibility = View.VISIBLE }
                }
            }
        }
    }

    private val titleLayout: TitleLayoutBinding get() = bindingRoot.titleLayout

    private fun exitListenerOnAction() {
        exitListener?.onAction()
    }

    // Exits only when the help exit tips flag has been stored
    private fun onExitBtnClick() {
        if (!AiTalkRepository.globalPrefs().getBoolean("SP_KEY_SHOW_HELP_EXIT_TIPS")) {
            return
        }
        exitListenerOnAction()
    }

    private fun onTaskBtnClick(view: View) {
        // The task button toggles: a showing popup is closed, otherwise a status request is made.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        } else {
            // The popup opens only when the view model calls back, while the analytics event below
            // is logged on every opening request.
            viewModel.requestSessionTasksStatus {
                changeTaskPops(view, it)
            }
            AiTalkAnalytics.onChatRoomPageBtnClick("TaskClk")
        }
    }

    /**
     * Holds the most recently created popup so a later tap can check and dismiss it.
     */
    private var popupWindow: PopupWindow? = null
    private fun addTaskViews(
        vg: ViewGroup,
        list: ArrayList<AiTalkScenes.Task>
    ) {
        list.forEach {
            // Inflated without a parent, so the item root's own layout params are not applied when
            // it is added.
            val viewBinding = TaskItemBinding.inflate(LayoutInflater.from(vg.context))
            viewBinding.apply {
                ivCheck.setImageResource(DrawableIds.ic_check_done)
                // The mark shows on finished tasks only.
                ivCheck.visibility = if (it.isTaskFinish) View.VISIBLE else View.INVISIBLE
                tvTaskDescLocal.text = it.taskDescLocal ?: ""
                tvTaskDescTarget.text = it.taskDescTarget ?: ""
            }
            vg.addView(viewBinding.root)
        }
    }

    private fun showTaskPopup(anchor: View, list: ArrayList<AiTalkScenes.Task>) {
        PopupLayoutBinding.inflate(LayoutInflater.from(activity)).apply {
            addTaskViews(popLayoutContainer, list)
            // Focusable with a transparent background and outside touches enabled, so a tap
            // outside the popup closes it.
            popupWindow = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                PopupWindowCompat.showAsDropDown(this, anchor, 0, 0, Gravity.BOTTOM)
            }
        }
    }

    fun changeTaskPops(it: View, response: TaskCompleteResponse?) {
        // Cleared first, so items reflects only this response. For tasks 1, 2 and 3 with a
        // completion list of [2], task 2 is marked and one entry is added. isTaskFinish is never
        // reset, and a null response marks nothing.
        viewModel.items.clear()
        viewModel.getTalkInfo()?.talkInfo?.taskList?.forEach { task ->
            if (response?.taskNoCompletionList?.contains(task.id) == true) {
                task.isTaskFinish = true
                recordTaskCompletion(task.id)
            }
        }
        showPopupThen(it) { }
    }

    private fun recordTaskCompletion(id: Int?) {
        // A null task id is stored as 1.
        viewModel.items.add(
            AiTalkScenesEntryInfo(
                3,
                10,
                id ?: 1,
                3
            )
        )
    }

    private fun showPopupThen(anchor: View, then: () -> Unit) {
        // Nothing happens, and then is not called, when the task list is null.
        viewModel.getTalkInfo()?.talkInfo?.taskList?.let {
            if (popupWindow?.isShowing == true)
                // The old window is dismissed before showTaskPopup replaces the reference, so it
                // does not stay open untracked.
                popupWindow?.dismiss()
            showTaskPopup(anchor, it)
            then()
        }
    }
}
