/*
 * Shows the recording UI once permission is granted; a denial does nothing.
 */
package android.talk.ai.chat.chatting.views

class TalkVoiceInputPermissionResultCallback(private val voiceInput: TalkVoiceInput) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) voiceInput.showRecordingUi()
    }
}
