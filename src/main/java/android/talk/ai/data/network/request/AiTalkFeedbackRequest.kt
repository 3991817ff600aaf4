package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 提交反馈的请求
 */
@Keep
data class AiTalkFeedbackRequest(
    @SerializedName("contactInfo") var contactInfo: String, //联系信息
    @SerializedName("content") var content: String, //反馈内容
    @SerializedName("extendJson") var extendJson: String, //扩展 JSON
    @SerializedName("fileUrl") var fileUrl: String, //文件的 URL
    @SerializedName("images") var images: List<String>, //图片列表
    @SerializedName("title") var title: String = "", //标题
    @SerializedName("userId") var userId: Long //用户的 ID
)
