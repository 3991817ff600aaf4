/*
 * Bundles a talk session's info with a talkFrom code and optional talk details, and is
 * Serializable so the whole object can be passed along at once. The nested AiTalkFromData holds
 * scene, tutor and media URL fields and two mutable path fields.
 */
package android.talk.ai.data.network.response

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
        val voiceName: String? = null, // 指定的音色名
        val videoBackgroundImgUrl: String? = null,
        val videoImgUrl: String? = null,
        val videoUrl: String? = null,
        val avatarImgUrl: String? = null,
        val taskList: ArrayList<AiTalkScenes.Task>? = null
    ) : Serializable {
        /**
         * Declared in the class body, not the constructor, so equals, hashCode and copy ignore it.
         * It starts empty.
         */
        var videoPath = ""
        var videoImgPath = ""
    }
}
