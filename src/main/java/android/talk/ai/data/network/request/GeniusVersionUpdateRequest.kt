/*
 * Holds the APK channel that is sent with a version-update request.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

@Keep
data class GeniusVersionUpdateRequest(
    var apkChannel: String
)
