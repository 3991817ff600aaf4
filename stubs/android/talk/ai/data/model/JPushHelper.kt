package android.talk.ai.data.model

import logging.AppLogger

/**
 * Stand-in for the push service's glue (JPush, not available here): the device gets no push
 * registration id, so there is no token to upload.
 */
object JPushHelper {
    fun fetchJPushTokenAndUpload() {
        AppLogger.d("JPushHelper", "no push service: nothing to upload")
    }
}
