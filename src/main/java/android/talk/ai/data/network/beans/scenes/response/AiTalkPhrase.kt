/*
 * Carries one phrase's code, paraphrase and sentence as mapped by Gson.
 */
package android.talk.ai.data.network.beans.scenes.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkPhrase(
    @SerializedName("code") val code: String? = null,
    @SerializedName("paraphrase") val paraphrase: String? = null,
    @SerializedName("sentence") val sentence: String? = null
) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    var isFav = false
}
