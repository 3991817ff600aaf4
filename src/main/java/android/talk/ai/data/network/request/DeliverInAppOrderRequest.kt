package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 应用内订单发货
 */
@Keep
data class DeliverInAppOrderRequest(
    @SerializedName("dpl")
    val developerPayload: String, //产品的内购ID
    @SerializedName("pway")
    val payWay: Int = 3, //支付方式
    @SerializedName("sbr")
    val tradeNO: String, //订单号
    @SerializedName("uid")
    val userId: String  //客户ID
)
