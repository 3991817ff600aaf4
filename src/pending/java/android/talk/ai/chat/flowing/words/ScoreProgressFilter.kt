/*
 * Matches scene entries whose progress equals the value fixed at construction, usable directly as
 * a filter predicate.
 */
package android.talk.ai.chat.flowing.words

import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo

internal class ScoreProgressFilter(private val progress: Int) : (AiTalkScenesEntryInfo) -> Boolean {
    override fun invoke(it: AiTalkScenesEntryInfo): Boolean {
        // Exact equality only, so any other progress value is rejected.
        return it.progress == progress
    }
}
