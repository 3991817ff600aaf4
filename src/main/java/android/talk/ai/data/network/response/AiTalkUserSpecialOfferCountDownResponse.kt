/*
 * Offer countdown parsed by Gson; missing keys leave countDown at 0 and expireDate empty.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkUserSpecialOfferCountDownResponse(
    @SerializedName("countDown")
    val countDown: Long = 0,
    @SerializedName("expireDate")
    val expireDate: String = ""
)
