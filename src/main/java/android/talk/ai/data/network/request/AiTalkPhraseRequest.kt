package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 获取短语列表的请求
 *
 */
@Keep
data class AiTalkPhraseRequest(@SerializedName("scCode") var scCode: String)
