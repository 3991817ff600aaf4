/*
 * Profile settings parsed by Gson, with nullable avatar, nickname, daily duration and push time;
 * status alone has a Kotlin default of 1.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

data class AiTalkUserSettings(
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("dailyDuration") val dailyDuration: Int?,
    @SerializedName("dailyPushTime") val dailyPushTime: String?,
    @SerializedName("nickName") val nickName: String?,
    @SerializedName("status") val status: Int = 1
)
