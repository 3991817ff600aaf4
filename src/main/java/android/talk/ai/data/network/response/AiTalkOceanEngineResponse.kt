package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to an ad-attribution report: the channel the install came from and its robot, if any. */
@Keep
data class AiTalkOceanEngineResponse(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("virtualHumanId") val virtualHumanId: String? = null,
)
