package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 应用内支付订单验证接口的请求参数数据类。
 * 用于将支付结果（交易号、开发者载荷）发送到后端进行验证和处理。
 */
@Keep
data class VerifyInAppOrderRequest(
    @SerializedName("dpl")
    val developerPayload: String,
    @SerializedName("pway")
    val payWay: Int = 3,
    @SerializedName("sbr")
    val tradeNO: String,
    @SerializedName("uid")
    val userId: String
)
