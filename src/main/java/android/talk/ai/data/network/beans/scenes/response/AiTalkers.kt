/*
 * Groups talkers under one classify value; the JSON key "list" fills talkers, which stays null
 * when absent.
 */
package android.talk.ai.data.network.beans.scenes.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AiTalkers(
    @SerializedName("classify")
    val classify: String? = null,

    @SerializedName("list")
    val talkers: ArrayList<AiTalker>? = null
)
