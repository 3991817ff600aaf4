/*
 * Request body that sends a single code string, serialized under the key "code".
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkWordRequest(
    @SerializedName("code")
    var code: String
)
