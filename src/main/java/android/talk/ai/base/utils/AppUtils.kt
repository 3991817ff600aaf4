package android.talk.ai.base.utils

/** App helpers. */
object AppUtils {
    /**
     * The server sends the speech keys encoded. The encoding is not rebuilt here: values pass as
     * they are.
     */
    @JvmStatic
    fun decode(value: String?): String = value ?: ""

    /** Lowercase hex of the bytes, two digits each. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
