/*
 * Serializable user record parsed by Gson; uid stays empty and the trial flag stays false until
 * the response sets them.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class AiTalkUserInfo : Serializable {
    private val serialVersionUID = 1L

    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("hftrial")
    var hasFreetrial: Boolean = false

    @SerializedName("subPro")
    var subList: ArrayList<AiTalkHasSubBean>? = null
}
