package android.talk.ai.chat.flowing.history

import android.talk.ai.data.database.scenes.AiTalkScenesEntry

internal class ScenesDeleteAction(
    private val talk: FlowingScenesHistoryActivityAiTalk,
    private val entry: AiTalkScenesEntry
) : () -> Unit {

    /**
     * This runs after the row is deleted. It mirrors the removal locally instead of querying
     * again.
     */
    override fun invoke() {
        // A screen destroyed while the delete ran (recreated) has no binding left.
        if (talk.isDestroyed) return
        talk.adapter?.let { adapter ->
            adapter.items.remove(entry)
            adapter.notifyDataSetChanged()
        }
        // A null adapter counts as not empty.
        val isEmpty = talk.adapter?.isEmpty() == true
        talk.showEmptyState(isEmpty)
    }
}
