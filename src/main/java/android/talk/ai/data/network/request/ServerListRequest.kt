/*
 * Carries the network operator and an optional user ID for a server-list request.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ServerListRequest(
    @SerializedName("networkOperator")
    val networkOperator : String,
    @SerializedName("userId")
    val userId : Long?,
)
