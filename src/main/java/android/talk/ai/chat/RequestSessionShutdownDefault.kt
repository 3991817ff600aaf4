/*
 * Provides a shutdown callback that does nothing when invoked.
 */
package android.talk.ai.chat

internal object RequestSessionShutdownDefault : () -> Unit {
    override fun invoke() { }
}
