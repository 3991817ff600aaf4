/*
 * Describes an in-app order body whose JSON keys are the short names given by SerializedName
 * rather than the property names.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only the product and user IDs must be passed; busType defaults to 7 and payWay to 3.
 */
@Keep
data class InAppOrderRequest(
    @SerializedName("bty")
    val busType: Int = 7,
    @SerializedName("pway")
    val payWay: Int = 3,
    @SerializedName("pid")
    val productId: String,
    @SerializedName("uid")
    val userId: String
)
