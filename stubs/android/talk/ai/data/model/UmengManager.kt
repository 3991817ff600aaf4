package android.talk.ai.data.model

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import callback.LoginCallback
import com.jaldarix.service.umeng.LoginPlatform

/**
 * Stand-in for the Umeng social sign-in (QQ, WeChat, Weibo), which is not reachable here. Every
 * platform counts as installed; a login answers on the main thread with a sign-in code made here
 * ("standin-<platform>-<n>") and a plain account name, which the app then sends to its server as
 * it would the platform's code.
 */
object UmengManager {
    private var count = 0

    @JvmStatic
    fun isInstall(context: Context, platform: LoginPlatform): Boolean = true

    @JvmStatic
    fun login(activity: Activity, platform: LoginPlatform, callback: LoginCallback) {
        val code = "standin-" + platform.name.lowercase() + "-" + (++count)
        Handler(Looper.getMainLooper()).post {
            callback.onSuccess(platform, code, platform.name.lowercase() + " user")
        }
    }
}
