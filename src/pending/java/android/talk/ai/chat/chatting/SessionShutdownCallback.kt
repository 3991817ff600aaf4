/*
 * A private function object whose invocation does nothing at all.
 */
package android.talk.ai.chat.chatting

private object SessionShutdownCallback : () -> Unit {
    override fun invoke() {

    }
}
