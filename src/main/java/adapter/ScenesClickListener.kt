package adapter

import android.talk.ai.data.database.scenes.AiTalkScenesEntry

/**
 * Row clicks of ScenesAdapter (the scene history list): a tap and a long press, each with the
 * row's position and its stored session.
 */
interface ScenesClickListener {
    fun onItemClick(position: Int, data: AiTalkScenesEntry)

    /**
     * True when the long press was handled.
     */
    fun onItemLongClick(position: Int, data: AiTalkScenesEntry): Boolean
}
