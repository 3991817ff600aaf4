package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 获取主题列表的请求
 */
@Keep
data class AiTalkThemeRequest(
    @SerializedName("code") var code: String
)
