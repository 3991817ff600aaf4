/*
 * Describes one talker read from JSON, with names, voice, images, greeting, lock flag and tasks,
 * and derives a numeric identity from code, theme code and sentence.
 */
package android.talk.ai.data.network.beans.scenes.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AiTalker(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("nameLocal")
    val nameLocal: String? = null,

    @SerializedName("nameTarget")
    val nameTarget: String? = null,

    @SerializedName("classify")
    val classify: String? = null,

    @SerializedName("themeCode")
    val themeCode: String? = null,

    @SerializedName("voiceName")
    val voiceName: String? = null,

    @SerializedName("avatarImgUrl")
    val avatarImgUrl: String? = null,

    @SerializedName("backgroundImgUrl")
    val backgroundImgUrl: String? = null,

    @SerializedName("sentence")
    val sentence: Int? = 0,

    @SerializedName("greeting")
    val greeting: String? = null,

    @SerializedName("locked")
    val locked: Int? = null,

    @SerializedName("taskList")
    val taskList: List<Task>? = null
) {

    @Keep
    data class Task(
        val id: Int? = null,
        val taskDescLocal: String? = null,
        val taskDescTarget: String? = null,
    )

    // Identity built from code, theme and sentence, computed in Int arithmetic
    fun sameId(): Long {
        /**
         * With code and themeCode null and sentence 3, the result is (0*31+0)*31+3 = 3; Int
         * overflow wraps before toLong, so two talkers can share a value.
         */
        return (((code?.hashCode() ?: 0) * 31 + (themeCode?.hashCode() ?: 0)) * 31 + (sentence ?: 0)).toLong()
    }
}
