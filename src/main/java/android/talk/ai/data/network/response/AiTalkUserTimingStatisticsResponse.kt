/*
 * Timing statistics parsed by Gson; status has no serialized name, so it binds by its field name.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkUserTimingStatisticsResponse(
    @SerializedName("timestamp")
    val timestamp: String? = null,
    val status: Int = 0,
    @SerializedName("countdown")
    val countDown: Long = 0L
)
