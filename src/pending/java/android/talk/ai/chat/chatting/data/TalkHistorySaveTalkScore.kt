/*
 * Wraps caller in a new lambda that simply invokes it.
 */
package android.talk.ai.chat.chatting.data

fun talkScoreCallback(caller: () -> Unit): () -> Unit {
    return { caller.invoke() }
}
