package android.talk.ai.base.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/** Status bar helpers. */
object StatusBarUtils {
    /** Light status bar (dark icons) when [light] is true, light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    /** Dark status bar icons when [dark] is true. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
}
