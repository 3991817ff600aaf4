/*
 * Server reply for an in-app order: order and user ids, a payment-way code, a developer payload
 * and a request body string.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InAppOrderResponse(
    @SerializedName("developerPayload")
    val developerPayload: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("payWay")
    val payWay: Int,
    @SerializedName("requestBody")
    val requestBody: String,
    @SerializedName("userId")
    val userId: String
)
