/*
 * Result of restoring subscriptions: the ids that succeeded, plus failures that each pair a
 * product id with an error code.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubRestore : Serializable {
    @SerializedName("cosaiFil")
    var cosaiFil: List<AiartFailInfo>? = null

    @SerializedName("cosaiSucc")
    var cosaiSucc: List<String>? = null

    class AiartFailInfo : Serializable {
        /**
         * Reads the JSON key aiartProductId even though the Kotlin name differs.
         */
        @SerializedName("aiartProductId")
        var cosaiPid: String = ""

        @SerializedName("aiartErrorCode")
        var cosaiErrc = 0
    }
}
