/*
 * Models a conversation scene received as JSON, with its tutor, language, media and task fields,
 * and a nested task type. Gson fills each field through its serialized name, and every field is
 * nullable with a null default, so an absent key stays null. Both types implement Serializable, so
 * a scene and its task list can be written out whole.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AiTalkScenes(
    @SerializedName("avatarImgUrl")
    val avatarImgUrl: String? = null,
    @SerializedName("backgroundImgUrl")
    val backgroundImgUrl: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    @SerializedName("tutorGender")
    val tutorGender: Int? = null,
    @SerializedName("localLanguage")
    val localLanguage: String? = null,
    @SerializedName("nameLearning")
    val nameLearning: String? = null,
    @SerializedName("nameLocal")
    val nameLocal: String? = null,
    @SerializedName("objectivesLocal")
    val objectivesLocal: String? = null,
    @SerializedName("objectivesTarget")
    val objectivesTarget: String? = null,
    @SerializedName("targetLanguage")
    val  targetLanguage: String? = null,
    @SerializedName("themeCode")
    val themeCode: String? = null,
    @SerializedName("tutorName")
    val tutorName: String? = null,
    @SerializedName("tutorProfileLearning")
    val tutorProfileLearning: String? = null,
    @SerializedName("tutorProfileLocal")
    val tutorProfileLocal: String? = null,
    @SerializedName("voiceName")
    val voiceName: String? = null,
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("locked")
    val locked: Int? = null,
    @SerializedName("videoImgUrl")
    val videoImgUrl: String? = null,
    @SerializedName("taskList")
    val taskList: ArrayList<Task>? = null,
) : Serializable {

    /** Identity hash over code, level, theme and tasks, computed in Int and widened to Long. */
    fun sameId(): Long {
        // Kotlin's hashCode on a null value yields 0, and Task's hash covers only its constructor
        // fields, so task finish flags do not change the result. Int overflow wraps before the
        // value is widened. For example, with code, themeCode and taskList null and level 2, the
        // result is ((0*31+2)*31+0)*31+0 = 1922.
        return (((code.hashCode() * 31
                + (level ?: 0)) * 31
                + themeCode.hashCode()) * 31
                + taskList.hashCode()).toLong()
    }

    // Replaces the generated data-class text and prints most scene fields, leaving out the avatar,
    // background, video, gender and lock fields.
    override fun toString(): String {
        return "AiTalkScenes(" +
                "code=$code, " +
                "level=$level, " +
                "imgUrl=$imgUrl, " +
                "localLanguage=$localLanguage, " +
                "nameLearning=$nameLearning, " +
                "nameLocal=$nameLocal, " +
                "objectivesLocal=$objectivesLocal, " +
                "objectivesTarget=$objectivesTarget, " +
                "targetLanguage=$targetLanguage, " +
                "themeCode=$themeCode, " +
                "tutorName=$tutorName, " +
                "tutorProfileLearning=$tutorProfileLearning, " +
                "tutorProfileLocal=$tutorProfileLocal, " +
                "voiceName=$voiceName, " +
                "taskList=$taskList')"
    }

    @Keep
    data class Task(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("taskDescLocal")
        val taskDescLocal: String? = null,
        @SerializedName("taskDescTarget")
        val taskDescTarget: String? = null,
    ) : Serializable {
        /**
         * Declared in the body rather than the constructor, so Task's equals, hashCode, copy and
         * toString ignore it; it starts false.
         */
        var isTaskFinish : Boolean = false
    }
}
