/*
 * Gson request body that names a user and the amount to add to that user's chat count.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkUserChatCntStatisticsRequest(
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("count")
    val count: Int = 1    //计数增值，一般传1就行
)
