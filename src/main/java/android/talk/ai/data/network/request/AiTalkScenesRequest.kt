package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 获取场景列表的请求
 *
 */
@Keep
data class AiTalkScenesRequest(
    @SerializedName("localLanguage") var localLanguage: String, //本地语言
    @SerializedName("targetLanguage") var targetLanguage: String, //目标语言
    @SerializedName("level") var level: String, //级别
    @SerializedName("userId") var userId: String //用户id
)
