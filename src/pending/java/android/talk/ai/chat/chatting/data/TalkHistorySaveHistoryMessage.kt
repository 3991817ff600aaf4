/*
 * Writes each adapter item whose stableId is zero or below to the local store, one upsert per
 * item, tagged with the scene's talkFrom, session, scene and theme codes. It then passes the
 * session info to TalkSessionManager.putSavedSessionCode and runs the callback on the main
 * dispatcher. Notice items are written with the number 2, placeholder items with 1 and suggest
 * cards with 3. Each is stored as Gson JSON.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.chat.chatting.TalkActivityAiTalk
import android.talk.ai.data.database.entrys.AiTalkDataImpl
import android.talk.ai.data.database.entrys.AiTalkEntry
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.talk.ai.data.network.stream.session.TalkSessionManager
import app.chat.holder.ChatNoticeItem
import app.chat.holder.ChatPlaceholderItem
import app.chat.holder.SuggestCardItem
import chatlist.ChatAdapter
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TalkHistoryHelper.saveHistoryMessage(
    adapter: ChatAdapter,
    themeInfo: AiTalkFromInfo?,
    caller: () -> Unit,
    activity: TalkActivityAiTalk
) {
    val adapterItems = adapter.items
        .filter { it.stableId <= 0 }
    // With no such items, nothing is written and putSavedSessionCode is not called, but the
    // callback still runs.
    if (adapterItems.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            caller.invoke()
        }
        return
    }
    val aiTalkDataImpl = AiTalkDataImpl()
    adapterItems.forEach {
        if (it is ChatNoticeItem) {
            val data = it.item
            // Missing themeInfo fields fall back to 0 or empty strings, so rows are still written
            // when themeInfo is null.
            aiTalkDataImpl.upsertAiTalks(
                activity, AiTalkEntry(
                    themeInfo?.talkFrom ?: 0,
                    themeInfo?.sessionInfo?.sessionCode ?: "",
                    themeInfo?.talkInfo?.sceneCode ?: "",
                    themeInfo?.talkInfo?.themeCode ?: "",
                    data.stableId,
                    2,
                    Gson().toJson(data)
                )
            )
        } else if (it is ChatPlaceholderItem) {
            val data = it.item
            // Placeholders whose speaking type is 1 are not stored.
            if (data.speaking.type != 1) {
                aiTalkDataImpl.upsertAiTalks(
                    activity, AiTalkEntry(
                        themeInfo?.talkFrom ?: 0,
                        themeInfo?.sessionInfo?.sessionCode ?: "",
                        themeInfo?.talkInfo?.sceneCode ?: "",
                        themeInfo?.talkInfo?.themeCode ?: "",
                        data.stableId,
                        1,
                        Gson().toJson(data)
                    )
                )
            }
        } else if (it is SuggestCardItem) {
            // Cards are keyed by getItemId(), and only the card, not the whole item, is
            // serialized.
            aiTalkDataImpl.upsertAiTalks(
                activity, AiTalkEntry(
                    themeInfo?.talkFrom ?: 0,
                    themeInfo?.sessionInfo?.sessionCode ?: "",
                    themeInfo?.talkInfo?.sceneCode ?: "",
                    themeInfo?.talkInfo?.themeCode ?: "",
                    it.getItemId(),
                    3,
                    Gson().toJson(it.card)
                )
            )
        }
    }
    // Reached only after every upsert call in the loop has returned.
    TalkSessionManager.putSavedSessionCode(themeInfo?.sessionInfo)
    withContext(Dispatchers.Main) {
        caller.invoke()
    }
}
