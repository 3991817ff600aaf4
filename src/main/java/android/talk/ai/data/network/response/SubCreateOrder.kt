/*
 * Subscription order reply pairing a product id with a payload string, kept from shrinking so Gson
 * can map it.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class SubCreateOrder : Serializable {
    @SerializedName("cosaiDevPload")
    var cosaiDevPload: String = ""

    @SerializedName("productId")
    var productId: String = ""
}
