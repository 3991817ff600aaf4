/*
 * Sign-up gift parsed by Gson as a duration number plus its unit string.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

data class AiTalkUserSignUpGiftResponse(
    @SerializedName("duration") val duration: Int,
    @SerializedName("unit") val unit: String
)
