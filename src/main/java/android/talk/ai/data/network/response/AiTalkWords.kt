/*
 * Holds one word entry with its code and paraphrase, filled by Gson from the matching JSON keys.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkWords(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("paraphrase")
    val paraphrase: String? = null,
    @SerializedName("word")
    val word: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore this flag.
     */
    var isFav = false
}
