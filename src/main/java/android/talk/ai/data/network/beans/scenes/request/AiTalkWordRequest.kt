/*
 * Holds one code string, which Gson writes under the JSON key code.
 */
package android.talk.ai.data.network.beans.scenes.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkWordRequest(
	@SerializedName("code")
	var code: String
)
