/*
 * Describes a conversation scene as parsed by Gson, holding its display fields, tutor details and
 * a nested list of tasks. Both classes are Serializable so whole scenes can be passed around
 * intact. sameId derives a numeric identity from a few fields, and toString replaces the generated
 * data-class text.
 */
package android.talk.ai.data.network.beans.scenes.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class AiTalkScenes(
    @SerializedName("avatarImgUrl") val avatarImgUrl: String? = null,
    @SerializedName("backgroundImgUrl") val backgroundImgUrl: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("level") val level: Int? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("tutorGender") val tutorGender: Int? = null,
    @SerializedName("localLanguage") val localLanguage: String? = null,
    @SerializedName("nameLearning") val nameLearning: String? = null,
    @SerializedName("nameLocal") val nameLocal: String? = null,
    @SerializedName("objectivesLocal") val objectivesLocal: String? = null,
    @SerializedName("objectivesTarget") val objectivesTarget: String? = null,
    @SerializedName("targetLanguage") val targetLanguage: String? = null,
    @SerializedName("themeCode") val themeCode: String? = null,
    @SerializedName("tutorName") val tutorName: String? = null,
    @SerializedName("tutorProfileLearning") val tutorProfileLearning: String? = null,
    @SerializedName("tutorProfileLocal") val tutorProfileLocal: String? = null,
    @SerializedName("voiceName") val voiceName: String? = null,
    @SerializedName("locked") val locked: Int? = null,
    @SerializedName("taskList") val taskList: ArrayList<Task>? = null
) : Serializable {
    @Keep
    data class Task(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("taskDescLocal") val taskDescLocal: String? = null,
        @SerializedName("taskDescTarget") val taskDescTarget: String? = null
    ) : Serializable {
        /**
         * Declared in the body rather than the constructor, so it is left out of Task's equals,
         * hashCode and copy. Toggling it therefore never changes sameId.
         */
        var isTaskFinish: Boolean = false
    }

    // Identity built only from code, level, theme and tasks
    fun sameId(): Long {
        // A null code hashes to 0 through Kotlin's nullable hashCode. For example, with null code,
        // level 2 and null theme and tasks, the steps give 0, then 2, then 62, then 1922.
        var result = code.hashCode()
        result = 31 * result + (level?.toInt() ?: 0)
        result = 31 * result + (themeCode?.hashCode() ?: 0)
        // List hashing depends on task order and on each task's id and descriptions. Arithmetic
        // wraps within Int before the final widening to Long.
        result = 31 * result + (taskList?.hashCode() ?: 0)
        return result.toLong()
    }

    /**
     * Lists only some fields, leaving out avatarImgUrl, backgroundImgUrl, tutorGender and locked.
     */
    override fun toString(): String {
        return "AiTalkScenes(code=" + code + ", level=" + level + ", imgUrl=" + imgUrl + ", localLanguage=" +
            localLanguage + ", nameLearning=" + nameLearning + ", nameLocal=" + nameLocal + ", objectivesLocal=" +
            objectivesLocal + ", objectivesTarget=" + objectivesTarget + ", targetLanguage=" + targetLanguage +
            ", themeCode=" + themeCode + ", tutorName=" + tutorName + ", tutorProfileLearning=" +
            tutorProfileLearning + ", tutorProfileLocal=" + tutorProfileLocal + ", voiceName=" + voiceName +
            ", taskList=" + taskList + "')"
    }
}
