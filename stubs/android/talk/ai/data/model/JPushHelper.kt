package android.talk.ai.data.model

import android.util.Log

/**
 * Stand-in for the JPush push service, which is not reachable here: there is no push token to
 * fetch, so nothing is uploaded.
 */
object JPushHelper {
    @JvmStatic
    fun fetchJPushTokenAndUpload() {
        Log.d("JPushHelper", "no push service here: no token to upload")
    }
}
