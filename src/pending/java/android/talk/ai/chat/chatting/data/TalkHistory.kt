/*
 * Loads and saves chat history items for a talk session. Loading and saving run on the IO
 * dispatcher in the activity's lifecycle scope and are delegated to top-level functions, which
 * receive this instance. getDatabaseMessage turns stored records into list items according to
 * message type. Every entry point reports through a callback. The null and invalid-id guards call
 * that callback immediately without doing any work.
 */
package android.talk.ai.chat.chatting.data

import android.content.Context
import android.talk.ai.chat.chatting.TalkActivityAiTalk
import android.talk.ai.chat.chatting.TalkViewModel
import android.talk.ai.chat.flowing.vm.ScoreHistoryStore
import android.talk.ai.data.database.entrys.AiTalkDataImpl
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse
import app.chat.holder.ChatNoticeItem
import app.chat.holder.ChatPlaceholderItem
import app.chat.holder.SuggestCardItem
import app.speaker.model.Speaker
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import chat.list.ChatListState
import chat.list.ListItem
import com.google.gson.Gson
import placeholder.PlaceholderMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkHistory {

    fun loadHistoryMessage(
        activity: TalkActivityAiTalk,
        viewModel: TalkViewModel,
        inFrom: AiTalkFromInfo,
        callback: (ArrayList<ListItem>) -> Unit
    ) {
        val dispatcherIO = Dispatchers.IO
        // Database work runs on IO, and lifecycleScope cancels it when the activity is destroyed.
        activity.lifecycleScope.launch(dispatcherIO) {
            talkHistoryLoadHistoryMessage(this@TalkHistory, activity, inFrom, viewModel, callback)
        }
    }

    suspend fun getDatabaseMessage(context: Context, inFrom: AiTalkFromInfo, inQuery: TalkHistoryQuery): ArrayList<ListItem> {
        val result = ArrayList<ListItem>()
        val aiDatabase = AiTalkDataImpl()
        // Queries records by session code, scene code (empty when talkInfo is null), pageIndex and
        // 100, then sorts them ascending by dismiss.
        val records = aiDatabase.getAllAiTalksScenesCode(
            context,
            inFrom.sessionInfo.sessionCode,
            inFrom.talkInfo?.sceneCode ?: "",
            inQuery.pageIndex, 100
        ).sortedBy {
            return@sortedBy it.dismiss
        }
        for (record in records) {
            // Records of any type other than 1, 2 or 3 are skipped, and so are records whose JSON
            // parses to null. Each item keeps the record uid as its stable id.
            when (record.messageType) {
                // Placeholder message
                1 -> {
                    val model = Gson().fromJson(record.messageString, PlaceholderMessage::class.java)
                    model?.let {
                        val holderItem = ChatPlaceholderItem(it)
                        holderItem.setStableId(record.uid)
                        holderItem.setErrorDismiss(true)
                        result.add(holderItem)
                    }
                }

                // Notice message
                2 -> {
                    val model = Gson().fromJson(record.messageString, Speaker::class.java)
                    model?.let {
                        val holderItem = ChatNoticeItem(it)
                        holderItem.setStableId(record.uid)
                        holderItem.setErrorDismiss(true)
                        result.add(holderItem)

                    }
                }

                // Suggest card
                3 -> {
                    val model = Gson().fromJson(record.messageString, SuggestCardResponse::class.java)
                    model?.let {
                        // Unlike the other two types, suggest cards are not marked with
                        // setErrorDismiss(true).
                        val holderItem = SuggestCardItem(it)
                        holderItem.setStableId(record.uid)
                        result.add(holderItem)
                    }
                }
            }
        }
        return result
    }

    fun saveHistoryMessage(activity: TalkActivityAiTalk, inFrom: AiTalkFromInfo, suggestItem: ChatListState?, callback: () -> Unit) {
        // With nothing to save, the callback still runs, synchronously on the caller's thread, so
        // the caller can carry on.
        if (suggestItem == null) {
            callback()
            return
        }
        val dispatcherIO = Dispatchers.IO
        activity.lifecycleScope.launch(dispatcherIO) {
            talkHistorySaveHistoryMessage(suggestItem, inFrom, callback, this@TalkHistory, activity)
        }
    }

    companion object {

        fun getSuggestsOriginalMessage(
            viewModel: TalkViewModel,
            suggestItem: ChatListState?,
            callback: (ArrayList<ListItem>) -> Unit
        ) {
            // A null item gives an empty list right away.
            if (suggestItem == null) {
                callback(arrayListOf())
                return
            }
            // viewModelScope uses Main.immediate by default and is cancelled when the view model
            // is cleared.
            viewModel.viewModelScope.launch {
                loadSuggestsOriginalMessage(suggestItem, callback, 2)
            }
        }

        fun saveTalkScore(activity: TalkActivityAiTalk, viewModel: TalkViewModel, callback: () -> Unit) {
            // A missing extra reads as 0. Any id of 0 or less skips saving and calls the callback
            // directly.
            val sceneLeaningId = activity.intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0)
            if (sceneLeaningId <= 0L) {
                callback()
                return
            }
            val scoreHistoryStore = ScoreHistoryStore()
            val sceneDealInfoProvider = TalkFromInfoProvider(sceneLeaningId, viewModel)
            // The store receives the view model's scope and current items, and the callback is
            // wrapped by talkHistorySaveTalkScore before it is passed in.
            scoreHistoryStore.insertSceneDealHistory(
                sceneDealInfoProvider,
                activity,
                viewModel.viewModelScope,
                viewModel.items,
                talkHistorySaveTalkScore(callback))
        }
    }

}
