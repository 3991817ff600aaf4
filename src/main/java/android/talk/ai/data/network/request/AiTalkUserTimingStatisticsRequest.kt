/*
 * Request body for timing statistics, carrying a user ID, a scene string and a type that marks
 * timing start, progress or end.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkUserTimingStatisticsRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("scene")
    val scene: String
) {
    /**
     * Allowed values for type, plus the report period.
     */
    companion object {
        const val TIMING_START = 0
        const val TIMING_IN_PROGRESS = 1  //进行时
        const val TIMING_END = 2
        const val TIMING_REPORT_INTERVAL = 60000L //单位毫秒(1分钟:60000)
    }
}
