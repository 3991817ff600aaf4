/*
 * Turns a video URL into a local file path by naming the file after the URL's MD5 hash inside the
 * talker resource directory. It returns an existing file without downloading again. Otherwise it
 * suspends until GeniusDownloadManager reports a result. preloadVideo uses the same call to warm
 * this cache in the background.
 */
package android.talk.ai.at.ui.chat

import android.talk.ai.data.file.GeniusAppFileUtils
import android.talk.ai.data.manager.GeniusDownloadManager
import android.talk.ai.data.network.response.AiTalker
import android.text.TextUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object VideoLoadManager {

    suspend fun downloadFile(url: String): String {
        AppLogger.log(TAG_VIDEO_LOAD, "downloadFile url: $url")
        if (url.isEmpty()) return ""
        // The coroutine resumes with "" when the hash is empty, with the cached path, or with
        // whatever the download callback passes.
        return suspendCoroutine { continuation ->
            val fileName = EncryptUtils.encryptMD5ToString(url)
            if (TextUtils.isEmpty(fileName)) {
                AppLogger.log(TAG_VIDEO_LOAD, "downloadFile error: $url")
                continuation.resume("")
                return@suspendCoroutine
            }
            val dir = GeniusAppFileUtils.INSTANCE.getTalkerResourceFileDir()
            val filePath = dir + File.separator + fileName
            // Because the name comes from the URL alone, the same URL always maps to the same file
            // and is served from disk on later calls.
            if (FileUtils.isFileExists(filePath)) {
                AppLogger.log(TAG_VIDEO_LOAD, "downloadFile url: $url --> cache: $filePath")
                continuation.resume(filePath)
                return@suspendCoroutine
            }

            AppLogger.log(TAG_VIDEO_LOAD, "downloadFile start: $url")
            GeniusDownloadManager.downloadFile(url, dir, fileName!!) {
                AppLogger.log(TAG_VIDEO_LOAD, "downloadFile success url: $url --> $it")
                continuation.resume(it)
            }
        }
    }

    private const val TAG_VIDEO_LOAD = "VideoLoadManager"

    fun preloadVideo(scope: CoroutineScope, talkers: ArrayList<AiTalker>?) {
        scope.launch(Dispatchers.IO) {
            AppLogger.log(TAG_VIDEO_LOAD, "preloadVideo start")
            // Only talkers with a non-null videoUrl use up this limit. With 15 talkers where 3
            // have no URL, the first 10 URLs are fetched one after another, since each
            // downloadFile call suspends until it finishes.
            var limit = 10
            talkers?.let {
                for (talker in it) {
                    if (limit <= 0) return@launch
                    talker.videoUrl?.let { url ->
                        downloadFile(url)
                        limit--
                    }
                }
            }
        }
    }
}
