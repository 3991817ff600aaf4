/*
 * Carries the same five fields and JSON keys as DeliverSubsRequest, so both produce payloads of
 * identical shape.
 */
package android.talk.ai.data.network.beans.scenes.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from code shrinking so Gson reflection still finds its fields.
 */
@Keep
data class RestoreSubsRequest(
    @SerializedName("cosaiTs")
    var aiartTimestamp: Long,
    @SerializedName("cosaiDid")
    var aiartDomainId: String,
    @SerializedName("cosaiBd")
    var aiartBd: String,
    @SerializedName("cosaiPwy")
    var aiartPayWay: Int,
    @SerializedName("cosaiRid")
    var cosaiRid: String
)
