package logging

import android.content.Context
import android.util.Log
import com.ym521.logdog.LogDog

/** The app's logger: lines go to logcat, and those marked to keep also go to LogDog's disk log. */
object AppLogger {
    @JvmStatic
    val logger: AppLogger
        get() = this

    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, msg: String?, keep: Boolean = false) {
        Log.i(tag, msg ?: "")
        if (keep) LogDog.log("$tag $msg")
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, keep: Boolean = false) = log(tag, msg, keep)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String?, keep: Boolean = false) = log(tag, msg, keep)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    fun logi(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, keep: Boolean = false) {
        Log.d(tag, msg ?: "")
        if (keep) LogDog.log("$tag $msg")
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String?, keep: Boolean = false) = d(tag, msg, keep)

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, keep: Boolean = false) {
        Log.e(tag, msg ?: "")
        if (keep) LogDog.log("$tag $msg")
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) = e(tag, msg, true)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, error: Throwable? = null) {
        Log.e(tag, msg ?: "", error)
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun logWithContext(context: Context?, msg: String?) = log(AppContext.tag(), msg)

    /** Where LogDog writes its daily log files. */
    @JvmStatic
    fun getLogDirPath(context: Context): String = (context.externalCacheDir ?: context.cacheDir).absolutePath
}
