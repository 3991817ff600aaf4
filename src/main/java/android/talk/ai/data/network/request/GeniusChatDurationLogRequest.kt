/*
 * Chat-duration log body with an integer duration, an event type string, a link URL and a numeric
 * user ID.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeniusChatDurationLogRequest(
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("evenType")
    var evenType: String,
    @SerializedName("linkUrl")
    var linkUrl: String,
    @SerializedName("userId")
    var userId: Long
)
