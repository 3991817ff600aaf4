package android.talk.ai.base.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content uris for the app's own files, so another app (an email or share target) can read them.
 * The manifest declares androidx's FileProvider under "<package>.fileprovider", and
 * res/xml/file_provider_paths.xml names the folders it may serve (cache, external cache, files).
 */
object FileUtils {

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Authority of the manifest's FileProvider entry. */
    @JvmStatic
    fun authority(context: Context): String = context.packageName + ".fileprovider"

    /**
     * Null when the file lies outside the folders the provider serves, or the provider is not
     * declared.
     */
    @JvmStatic
    fun getUri(context: Context, file: File): Uri? =
        try {
            FileProvider.getUriForFile(context, authority(context), file)
        } catch (e: IllegalArgumentException) {
            null
        }
}
