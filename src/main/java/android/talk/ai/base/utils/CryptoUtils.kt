package android.talk.ai.base.utils

import java.security.MessageDigest

/** Digests the app names files and signs uploads with. */
object CryptoUtils {

    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** A device identifier as uploads carry it: its MD5, never the value itself. */
    @JvmStatic
    fun encode(text: String?): String = md5(text ?: "")

    /** The signature of an upload: the MD5 of its text (the caller appends its salt). */
    @JvmStatic
    fun encrypt(text: String?): String? = text?.let { md5(it) }

    /** A stable local file name for a download: the MD5 of the url, with the url's extension. */
    @JvmStatic
    fun fileNameFromUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val path = url.substringBefore('?')
        val ext = path.substringAfterLast('/').substringAfterLast('.', "")
        return md5(url) + if (ext.isNotEmpty() && ext.length <= 5) ".$ext" else ""
    }
}
