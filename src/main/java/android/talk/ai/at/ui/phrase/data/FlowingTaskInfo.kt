/*
 * Holds a learning task's id, scene data, theme and scene type, image resource and several titles,
 * as one Serializable value for Java serialization.
 */
package android.talk.ai.at.ui.phrase.data

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import java.io.Serializable

data class FlowingTaskInfo(
    var leaningId: kotlin.Long,
    var scenes: AiTalkScenes? = null,
    val themeCode: String = "",
    val scenesType : Int = 1,
    val imageRId: Int,
    val title: String? = null,
    val tasksTitle: String? = null,
    val tasksTitleTranslated: String? = null,
    val otherTasksTitle: String? = null,

):Serializable
