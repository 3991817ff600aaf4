package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 订阅结果
 */
@Keep
data class DeliverSubsRequest(
    @SerializedName("cosaiTs")
    var aiartTimestamp: Long,
    @SerializedName("cosaiDid")
    var aiartDomainId: String,
    @SerializedName("cosaiBd")
    var aiartBd: String,
    @SerializedName("cosaiPwy")
    var aiartPayWay: Int,
    @SerializedName("cosaiRid")
    var cosaiRid: String,
)
