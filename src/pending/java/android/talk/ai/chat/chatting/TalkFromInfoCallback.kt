/*
 * An internal function object; calling TalkFromInfoCallback() does nothing.
 */
package android.talk.ai.chat.chatting

internal object TalkFromInfoCallback : () -> Unit {
    override operator fun invoke() {

    }
}
