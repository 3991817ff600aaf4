/*
 * Serializable Gson holder for one uid string, which starts empty.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AiTalkDeviceActivate:Serializable {
    @SerializedName("uid")
    var uid :String= ""
}
