package android.talk.ai.chat.chatting.views

/**
 * A shared callback for callers that need no result.
 */
object TalkVoiceInputNoOpCallback : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        // The result is ignored.
    }
}
