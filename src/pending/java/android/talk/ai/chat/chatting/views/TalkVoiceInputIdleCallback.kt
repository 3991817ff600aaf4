/*
 * Shows the idle UI only when called with false; true does nothing.
 */
package android.talk.ai.chat.chatting.views

class TalkVoiceInputIdleCallback(private val voiceInput: TalkVoiceInput) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            voiceInput.showIdleUi()
        }
    }
}
