/*
 * Holds a Long timestamp, three strings and an Int, which Gson writes under cosai-prefixed JSON
 * keys.
 */
package android.talk.ai.data.network.beans.scenes.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys, and only the SerializedName strings set the payload
 * keys.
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
    var cosaiRid: String
)
