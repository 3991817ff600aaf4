/*
 * Loads stored chat history for a scene and hands it to the callback with true. When nothing is
 * stored, it builds a single greeting placeholder and passes that with false instead. Only the
 * callback calls are switched to the main dispatcher.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.chat.StringResources
import android.talk.ai.chat.chatting.TalkActivityAiTalk
import android.talk.ai.chat.chatting.TalkViewModel
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.text.TextUtils
import app.chat.holder.ChatPlaceholderItem
import chat.list.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messagetext.MessageText
import reply.Extras
import reply.TranslateData
import app.speaker.model.Speaker

suspend fun TalkHistoryHelper.loadHistoryMessage(
    activity: TalkActivityAiTalk,
    themeInfo: AiTalkFromInfo,
    viewModel: TalkViewModel,
    caller: (Boolean, ArrayList<ListItem>) -> Unit
) {
    val talkPage = TalkHistoryPager(0)
    val talkList = getDatabaseMessage(activity, themeInfo, talkPage)
    if (talkList.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            caller.invoke(true, talkList)
        }
    } else {
        // Nothing stored yet: start the list with the greeting of the scene
        val simpleList = ArrayList<ListItem>()
        // The greeting's "[%s]" marker is replaced with the user's input nickname. A null or empty
        // greeting falls back to a string resource formatted with the tutor name, which may itself
        // be null.
        val greeting = if (!TextUtils.isEmpty(themeInfo.talkInfo?.greeting)) {
            themeInfo.talkInfo?.greeting?.replace(
                "[%s]",
                AiTalkAppInfo.getAITalkUserInputNickName()
            ) ?: ""
        } else {
            activity.getString(
                StringResources.talk_scenes_prompt_empty_greeting,
                themeInfo.talkInfo?.tutorName
            )
        }
        // The greeting item is timestamped with the current wall-clock time, so each fresh load
        // gets a new value.
        simpleList.add(
            ChatPlaceholderItem(
                TranslateData(
                    System.currentTimeMillis(),
                    MessageText(greeting),
                    Speaker(),
                    Extras(5, "")
                )
            )
        )
        // false tells the caller that no stored messages were found and the list holds only the
        // generated greeting.
        withContext(Dispatchers.Main) {
            caller.invoke(false, simpleList)
        }
    }
}
