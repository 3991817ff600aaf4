/*
 * Bundles a talk session's info with an integer talkFrom code and optional talk details, all
 * marked Serializable so the whole object can be passed along at once.
 */
package android.talk.ai.data.network.beans.scenes.response

import android.talk.ai.data.network.stream.session.TalkSessionManager

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class AiTalkFromInfo(
    val sessionInfo: TalkSessionManager.TalkSessionInfo,
    val talkFrom: Int,
    var talkInfo: AiTalkFromData? = null
) : Serializable {
    /**
     * Nearly every field is nullable and defaults to null, with tutorGender defaulting to 0.
     */
    @Keep
    data class AiTalkFromData(
        val sceneCode: String? = null,
        val themeCode: String? = null,
        val greeting: String? = null,
        val tutorName: String? = null,
        val tutorGender: Int? = 0,
        val nameLocal: String? = null,
        val nameLearning: String? = null,
        val background: String? = null,
        val voiceName: String? = null,
        val taskList: ArrayList<AiTalkScenes.Task>? = null
    ) : Serializable
}
