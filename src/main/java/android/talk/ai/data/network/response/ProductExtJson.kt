/*
 * Extra product data mapped by Gson: price, original price, currency, discount text and factor, a
 * recommend tag and a list of user rights.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductExtJson : Serializable {
    @SerializedName("special")
    val special: List<UserRightsAndInterests>? = null
    /**
     * Fields without a SerializedName annotation map to JSON keys matching their own Kotlin names.
     */
    var recommendTag = 0

    @SerializedName("originalPrice")
    var originalPrice = 0f
    var price = 0f
    private val serialVersionUID = 1L
    var currency: String = ""

    @SerializedName("discount")
    val discount: String = ""

    @SerializedName("describe")
    val describe: String = ""

    @SerializedName("discountFloat")
    val discountFloat = 1F
}
