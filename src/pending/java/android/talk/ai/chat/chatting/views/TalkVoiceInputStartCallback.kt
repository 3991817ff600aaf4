/*
 * On true shows the recording UI; on false shows the activity's permission dialog with the denied
 * message, and the dialog's result goes to the permission result callback.
 */
package android.talk.ai.chat.chatting.views

import android.talk.ai.chat.R
import android.talk.ai.chat.chatting.TalkActivityAiTalk

class TalkVoiceInputStartCallback(private val voiceInput: TalkVoiceInput) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            voiceInput.showRecordingUi()
        } else {
            val activity: TalkActivityAiTalk = voiceInput.activity
            activity.showPermissionDialog(
                activity.getString(R.string.radio_denied_request_msg),
                TalkVoiceInputPermissionResultCallback(voiceInput)
            )
        }
    }
}
