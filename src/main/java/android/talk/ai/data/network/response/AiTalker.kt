/*
 * Describes one AI conversation partner as Gson fills it from JSON: names, media URLs, voice,
 * greeting, lock state and an optional task list. The videoImgUrl property reads its key with or
 * without a trailing space.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiTalker(
    @SerializedName("avatarImgUrl")
    var avatarImgUrl: String? = null,
    @SerializedName("backgroundImgUrl")
    val backgroundImgUrl: String? = null,
    @SerializedName("celebrityGender")
    var celebrityGender: Int = 0,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("greeting")
    val greeting: String? = null,
    @SerializedName("locked")
    val locked: Int? = null,

    @SerializedName("nameLocal")
    val nameLocal: String? = null,
    @SerializedName("nameTarget")
    val nameTarget: String? = null,
    @SerializedName("taskList")
    val taskList: List<Task>? = null,
    @SerializedName("themeCode")
    val themeCode: String? = null,

    @SerializedName("classify")
    val classify: String? = null,

    @SerializedName(value = "videoImgUrl ", alternate = ["videoImgUrl"])
    val videoImgUrl: String? = null,
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("voiceName")
    val voiceName: String? = null,
    @SerializedName("sentence")
    val sentence: Int? = 0,

    ) {
    /**
     * Identifies a talker by code, themeCode and sentence only, with null counted as 0. For
     * example, null code, null themeCode and sentence 2 give 2. Different talkers can share a
     * result.
     */
    fun sameId(): Long {
        // The arithmetic runs in Int and can wrap on overflow before toLong, so the result always
        // lies in Int range.
        return (((code?.hashCode() ?: 0) * 31 + (themeCode?.hashCode() ?: 0)) * 31 + (sentence
            ?: 0)).toLong()
    }

    // Leaves out celebrityGender, videoImgUrl and videoUrl
    override fun toString(): String {
        return "AiTalker(code=$code, nameLocal=$nameLocal, nameTarget=$nameTarget, classify=$classify, " +
            "themeCode=$themeCode, voiceName=$voiceName, avatarImgUrl=$avatarImgUrl, " +
            "backgroundImgUrl=$backgroundImgUrl, sentence=$sentence, greeting=$greeting, " +
            "locked=$locked, taskList=$taskList)"
    }

    /**
     * Has no SerializedName, so Gson matches JSON keys to the property names.
     */
    @Keep
    data class Task(
        val id: Int? = null,
        val taskDescLocal: String? = null,
        val taskDescTarget: String? = null
    )
}
