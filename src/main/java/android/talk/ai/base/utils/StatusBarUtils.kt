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

    /** The same, under the name the settings screens use. */
    @JvmStatic
    fun setStatusBar(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)

    @JvmStatic
    fun setStatusBarMode(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
}
