package android.talk.ai.data.network.request

import androidx.annotation.Keep

/**
 * 获取语言的请求
 */
@Keep
data class AiTalkLanguageRequest(
    var userId: String, //用户的 ID
    var isLocal: Int
)
