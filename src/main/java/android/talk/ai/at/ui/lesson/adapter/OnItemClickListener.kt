package android.talk.ai.at.ui.lesson.adapter

import android.talk.ai.data.network.response.AiTalkScenes

/** A tap on a scene of the Lesson tab. */
interface OnItemClickListener {
    fun onItemClick(position: Int, data: AiTalkScenes)
}
