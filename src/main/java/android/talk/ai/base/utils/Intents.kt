package android.talk.ai.base.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object Intents {

    /**
     * Web pages and the support mailbox the app opens. The addresses are placeholders: the real
     * ones are not known.
     */
    enum class WebUrlConfig(private val webUrl: String) {
        APP_POLICY("https://sparktalk.example/privacy-policy"),
        APP_TERMS("https://sparktalk.example/terms-of-use"),
        APP_APP_USE("https://sparktalk.example/app-use"),
        APP_SEND_EMAIL("support@sparktalk.example"),
        APP_FEED_BACK("https://sparktalk.example/");

        // A function, not a property, so Java and Kotlin callers both call getWebUrl().
        fun getWebUrl(): String = webUrl
    }

    fun openMarket(context: Context, packageName: String) {
        // Uses the store app if some activity can handle the market scheme, otherwise falls back
        // to the web page.
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }


    class SystemShareInfo(
        var title: String
        , val text: String
        , val file: File? = null
    ) {
        /**
         * Equality and hash use title, text and file. Title is mutable, so leave it unchanged
         * while the object is a key in a hash-based collection.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is android.talk.ai.base.utils.Intents.SystemShareInfo) return false

            if (title != other.title) return false
            if (text != other.text) return false
            if (file != other.file) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (file?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SystemShareInfo(title=$title, text=$text, file=$file)"
        }
    }


    fun openSystemShare(
        context: Context
        , shareInfo: SystemShareInfo
        , callback: (Boolean) -> Unit = {}
    ) {
        try {
            val file = shareInfo.file
            // A null or missing file falls back to a plain-text share.
            if (file?.exists() == true) {
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.setType("image/*")
                val image: ArrayList<Uri?> = ArrayList<Uri?>()
                // If no Uri is produced, the intent is still sent with an empty stream list.
                FileUtils.getUri(context, file)?.let { image.add(it) }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, image)
                // Lets the receiving app read the shared file's Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.text)
                context.startActivity(Intent.createChooser(shareIntent, shareInfo.title))
                // True means the chooser was started, not that the user completed a share. Any
                // exception reports false.
                callback(true)
            } else {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.text)
                context.startActivity(Intent.createChooser(shareIntent, shareInfo.title))
                callback(true)
            }
        } catch (e: Exception) {
            callback(false)
        }
    }

    /**
     * An unparsable URL or a missing handler is ignored silently.
     */
    fun openWebUrl(context: Context, webUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(webUrl))
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openTestActivity(context: Context) {
        try {
            val intent = Intent()
            // Resolved by class name inside the caller's package. If the class is absent, the
            // exception is printed and nothing opens.
            val cn = ComponentName(context, "com.example.testlib.AiTalkTestActivity")
            intent.setComponent(cn)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
