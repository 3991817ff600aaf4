package android.talk.ai.base.utils

/** Time helpers. */
object TimeUtils {
    /** Now, in milliseconds since the epoch. */
    @JvmStatic
    fun timestamp(): Long = System.currentTimeMillis()
}
