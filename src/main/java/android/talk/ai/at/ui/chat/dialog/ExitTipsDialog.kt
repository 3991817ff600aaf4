package android.talk.ai.at.ui.chat.dialog

import android.content.Context
import android.talk.ai.at.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * First-run tip bubble shown once, attached to the chat's exit button.
 */
class ExitTipsDialog(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_exit_tips_layout
}
