/*
 * Restore-subscription body whose fields Gson writes under the cosai-prefixed keys from
 * SerializedName instead of the property names.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson reaches only through
 * reflection.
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
