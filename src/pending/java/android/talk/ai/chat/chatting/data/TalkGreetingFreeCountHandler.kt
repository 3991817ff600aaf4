package android.talk.ai.chat.chatting.data

internal class TalkGreetingFreeCountHandler(private val helper: TalkGreeting) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        // Has no effect for any count, null included.
        if (count == 1) {
            // No dialog is shown here.
        }
    }
}
