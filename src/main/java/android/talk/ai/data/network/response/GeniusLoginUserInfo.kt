/*
 * Carries the fields of a login response as filled by Gson, and is Serializable so one object can
 * be stored or passed whole.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeniusLoginUserInfo : Serializable {

    private val serialVersionUID = 1L

    /**
     * Strings start empty and flags start false, and they keep these values when a key is missing
     * from the JSON.
     */
    @SerializedName("userId")
    var userId = ""

    @SerializedName("phone")
    var phone = ""

    @SerializedName("phoneExist")
    var phoneExist = false

    @SerializedName("isNewUser")
    var isNewUser = false

    @SerializedName("token")
    var token = ""

    @SerializedName("verifyCode")
    var verifyCode = ""

}
