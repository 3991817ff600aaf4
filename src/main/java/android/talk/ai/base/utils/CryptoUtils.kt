package android.talk.ai.base.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** Encryption and digests for what the app sends: RSA with a server's public key, Base64, MD5 digests. */
object CryptoUtils {
    /**
     * RSA (PKCS#1) encryption of [data] with the X.509 public key given in Base64, in blocks the
     * key size allows; null when the key or data can't be used.
     */
    @JvmStatic
    fun encryptByPublicKey(data: ByteArray, publicKey: String): ByteArray? = try {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val block = (key as java.security.interfaces.RSAPublicKey).modulus.bitLength() / 8 - 11
        val out = java.io.ByteArrayOutputStream()
        var i = 0
        while (i < data.size) {
            out.write(cipher.doFinal(data, i, minOf(block, data.size - i)))
            i += block
        }
        out.toByteArray()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun encodeBase64(data: ByteArray?): String? =
        data?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    @JvmStatic
    fun md5(text: String): String =
        AppUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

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
