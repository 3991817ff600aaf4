/*
 * Groups talkers under one classify value. The JSON key "list" fills talkers, which stays null if
 * the key is absent.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkers(
    @SerializedName("classify")
    val classify: String? = null,
    @SerializedName("list")
    val talkers: ArrayList<AiTalker>? = null,
)
