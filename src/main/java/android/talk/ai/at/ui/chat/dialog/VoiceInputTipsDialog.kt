package android.talk.ai.at.ui.chat.dialog

import android.content.Context
import android.talk.ai.at.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * First-run tip bubble shown once, attached to the chat's mic button.
 */
class VoiceInputTipsDialog(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_voice_input_tips_layout
}
