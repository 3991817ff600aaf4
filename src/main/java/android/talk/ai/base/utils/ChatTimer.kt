package android.talk.ai.base.utils

import android.os.SystemClock

/** Times named spans (avatar start-up, WebSocket connect, a message's round trip) in milliseconds. */
object ChatTimer {
    private val starts = HashMap<String, Long>()

    @JvmStatic
    val instance: ChatTimer
        get() = this

    @JvmStatic
    @Synchronized
    fun start(key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun mark(key: String) = start(key)

    /** Ends the span; a span that was never started comes back invalid. */
    @JvmStatic
    @Synchronized
    fun stop(key: String): ChatTimeRecord {
        val start = starts.remove(key) ?: return ChatTimeRecord(key, -1)
        return ChatTimeRecord(key, SystemClock.elapsedRealtime() - start)
    }

    @JvmStatic
    fun end(key: String): ChatTimeRecord = stop(key)
}
