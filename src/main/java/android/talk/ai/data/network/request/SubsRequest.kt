/*
 * Subscription request body with the same five fields and JSON keys as RestoreSubsRequest.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var with no default, so each must be passed when built but can be changed
 * later.
 */
@Keep
data class SubsRequest(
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
