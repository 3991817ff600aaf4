package android.talk.ai.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import androidx.core.view.WindowCompat

/** App helpers. */
object AppUtils {
    /**
     * The server sends the speech keys encoded. The encoding is not rebuilt here: values pass as
     * they are.
     */
    @JvmStatic
    fun decode(value: String?): String = value ?: ""

    /** Whether the device is rooted: an su binary in one of the usual places. */
    @JvmStatic
    fun isRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
        .any { java.io.File(it).exists() }

    /** Lowercase hex of the bytes, two digits each. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** Draws the activity behind a transparent status bar, with dark icons when [isLight]. */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity, isLight: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
        StatusBarUtils.setLightStatusBar(activity, isLight)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The app's version name, the device model and the Android version, as the feedback screen reports them. */
    @JvmStatic
    fun getAppVersion(context: Context): String = AppInfoUtils.getVersionName(context) ?: ""

    @JvmStatic
    fun getVersionName(context: Context): String? = AppInfoUtils.getVersionName(context)

    @JvmStatic
    fun getDeviceModel(): String = GeniusUtils.getDeviceName()

    @JvmStatic
    fun getOsVersion(): String = GeniusUtils.getOsVersion()

    private var lastClickTime = 0L

    /** True for a second tap within 500 ms of the last one, which callers then ignore. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
