package android.talk.ai.chat.chatting.views

// Default callback run after the task popup is shown; does nothing.
object TalkTitleBarChangeTaskPopsAction : () -> Unit {
    /**
     * One shared instance serves every call; running it has no effect.
     */
    override fun invoke() {
    }
}
