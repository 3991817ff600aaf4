package android.talk.ai.base.utils

import java.io.File

/**
 * Files the app keeps in its cache folder: the robot chat's reply audio and the apology clips
 * kept for a late answer. Files older than [TIMEOUT_MS] are cleared on the main screen's start.
 */
object CacheManager {
    private const val TIMEOUT_MS = 3L * 24 * 60 * 60 * 1000

    private fun cacheDir(): File = AppContextUtils.getContext().cacheDir

    fun getCacheFilePath(fileName: String): String = File(cacheDir(), fileName).absolutePath

    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    /** Files in the cache folder (and its [subDir], when there is one) not changed for [TIMEOUT_MS]. */
    fun listTimeoutFiles(subDir: String): List<File>? {
        val now = System.currentTimeMillis()
        val dirs = listOf(cacheDir(), File(cacheDir(), subDir))
        return dirs.flatMap { dir -> dir.listFiles()?.filter { it.isFile && now - it.lastModified() > TIMEOUT_MS } ?: emptyList() }
    }

    fun deleteFiles(files: List<File>) {
        files.forEach { it.delete() }
    }
}
