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

    /** Dark status bar icons when [dark] is true. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    /** The screens' status bar: dark icons when [dark] is true (the same as setStatusBarStyle). */
    @JvmStatic
    fun initStatusBarType(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun dp2Px(context: android.content.Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
}
