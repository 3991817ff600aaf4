/*
 * One user right shown for a product: code, icon url, name and tag from JSON, plus a desc field
 * mapped by its own name.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRightsAndInterests(
    @SerializedName("code")
    val code: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("tag")
    val tag: String,
    var desc: String = ""
): Serializable
