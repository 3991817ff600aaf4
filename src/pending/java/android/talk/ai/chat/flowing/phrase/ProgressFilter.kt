/*
 * Predicate that keeps only entry infos whose progress equals the value given at construction.
 */
package android.talk.ai.chat.flowing.phrase

import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo

class ProgressFilter(private val progress: Int): (AiTalkScenesEntryInfo) -> Boolean {
    override fun invoke(info: AiTalkScenesEntryInfo): Boolean {
        return info.progress == progress
    }
}
