package android.talk.ai.base.utils

import android.content.Context
import java.io.File

/** Facts about the app and the device that the request headers carry. */
object AppInfoUtils {
    @JvmStatic
    fun getVersionName(context: Context?): String? = context?.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName
    }

    /** True when an su binary is found in one of the usual places. */
    @JvmStatic
    val isRooted: Boolean
        get() = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
