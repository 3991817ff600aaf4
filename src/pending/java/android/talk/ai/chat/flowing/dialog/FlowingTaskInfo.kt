package android.talk.ai.chat.flowing.dialog

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import java.io.Serializable

/**
 * @param leaningId       Learning ID
 * @param themeCode       Theme Code
 * @param scenesType      Activity type
 * @param  imageRId      Activity picture
 * @param title          task title
 * @param tasksTitle        Activity content
 * @param otherTasksTitle   Other activities
 */
data class FlowingTaskInfo(
    var leaningId: Long,
    var scenes: AiTalkScenes? = null,
    val themeCode: String = "",
    val scenesType: Int = 1,
    val imageRId: Int,
    val title: String? = null,
    val tasksTitle: String? = null,
    val tasksTitleTranslated: String? = null,
    val otherTasksTitle: String? = null,
) : Serializable
