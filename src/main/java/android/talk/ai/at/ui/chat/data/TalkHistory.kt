/*
 * Restores, saves and summarizes a chat conversation. Stored rows are read one page at a time from
 * AiTalkDataImpl, ordered by uid and turned into teacher, speaker or suggest-card items by their
 * message type; when nothing is stored, a single greeting item is built instead. Saving writes
 * adapter items back with the same type codes, so getDatabaseMessage and saveHistoryMessage must
 * keep those numbers in step. Other methods read the adapter's items to build text for level
 * scoring and suggestion requests, or pass score data to ScoreHistoryStore, and every result is
 * handed back through a callback.
 */
package android.talk.ai.at.ui.chat.data

import android.content.Context
import android.talk.ai.at.StringRes
import android.talk.ai.chat.flowing.vm.FlowingInfoSource
import android.talk.ai.chat.flowing.vm.ScoreHistoryStore
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.data.database.entrys.AiTalkDataImpl
import android.talk.ai.data.database.entrys.AiTalkEntry
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse
import android.talk.ai.data.network.stream.session.TalkSessionManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.google.gson.Gson
import items.TextContent
import items.ChatExtras
import items.SpeakerPayload
import items.MessageInfo
import items.MessageSourceInfo
import items.ChatAdapter
import items.ChatItemData
import items.SpeakerMessage
import items.SuggestCardMessage
import items.TeacherMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息历史记录
 */
class TalkHistory {

    private val tag = "tagChatHistory"

    /**
     * Holds the page index and page size that getDatabaseMessage passes unchanged to the query;
     * pageIndex is mutable, so the same pager can be moved to a later page.
     */
    data class TalkHistoryPager(var pageIndex: Int, val pageSize: Int)

    fun buildGreetingList(talk: TalkActivityAiTalk, model: TalkActivityViewModel, info: AiTalkFromInfo): ArrayList<ChatItemData> {
        val list = arrayListOf<ChatItemData>()
        /**
         * A non-empty greeting has every "[%s]" replaced by the user's input nickname, so "Hi
         * [%s]!" with the nickname Ann becomes "Hi Ann!"; otherwise a string resource is formatted
         * with the tutor name, which is null when talkInfo is missing.
         */
        val greeting = if (info.talkInfo?.greeting.isNullOrEmpty()
                .not()
        ) info.talkInfo?.greeting?.replace("[%s]", AiTalkAppInfo.getAITalkUserInputNickName()) ?: ""
        else talk.getString(StringRes.talk_scenes_prompt_empty_greeting, info.talkInfo?.tutorName)
        /**
         * The greeting is stamped with the current time, so the returned list always holds exactly
         * one item.
         */
        list.add(TeacherMessage(MessageInfo(System.currentTimeMillis(), TextContent(greeting), ChatExtras(), MessageSourceInfo(5, ""))))
        return list
    }

    suspend fun getDatabaseMessage(context: Context, info: AiTalkFromInfo, pager: TalkHistoryPager): ArrayList<ChatItemData> {
        val list = arrayListOf<ChatItemData>()
        // Rows are selected by session code and scene code; a missing talkInfo queries with an
        // empty scene code, and a null result leaves the list empty.
        val entry = AiTalkDataImpl().getAllAiTalksScenesCode(
            context,
            info.sessionInfo.sessionCode,
            info.talkInfo?.sceneCode ?: "",
            pager.pageIndex,
            pager.pageSize
        )
        // Rows are re-sorted by uid in ascending order; rows with a null messageString, or with a
        // type other than 1 to 4, are dropped without notice.
        entry?.sortedWith(MessageTimeComparator())?.forEach {
            when (it.messageType) {
                // 助手消息
                1 -> {
                    val info = it.messageString?.let { json -> Gson().fromJson(json, MessageInfo::class.java) }
                    if (info != null) list.add(TeacherMessage(info).withUid(it.uid).apply {
                        prepare()
                    })
                }

                // 用户消息
                2 -> {
                    val payload = it.messageString?.let { json -> Gson().fromJson(json, SpeakerPayload::class.java) }
                    if (payload != null) list.add(SpeakerMessage(payload).withUid(it.uid).apply {
                        prepare()
                    })
                }

                // 建议卡片
                3 -> {
                    val response = it.messageString?.let { json -> Gson().fromJson(json, SuggestCardResponse::class.java) }
                    // Unlike the other three types, suggest cards are added without calling
                    // prepare.
                    if (response != null) list.add(SuggestCardMessage(response).withUid(it.uid))
                }

                // 助手建议消息
                4 -> {
                    val info = it.messageString?.let { json -> Gson().fromJson(json, MessageInfo::class.java) }
                    if (info != null) list.add(TeacherMessage(info).withUid(it.uid).apply {
                        // Type 4 rows reuse TeacherMessage but keep item type 4, which
                        // getSuggestsOriginalMessage and saveHistoryMessage read back to tell them
                        // apart from ordinary replies.
                        setItemType(4)
                        prepare()
                    })
                }
            }
        }
        return list
    }

    /**
     * 获取等级评分消息内容
     */
    fun getLevelScoreMessage(viewModel: TalkActivityViewModel, adapter: ChatAdapter?, takeCount: Int, caller: (String?) -> Unit) {
        // With no adapter, the callback gets null at once, on the calling thread.
        if (adapter == null) {
            caller(null)
            return
        }
        viewModel.viewModelScope.launch {
            val list = adapter.getItems()
            if (list.isEmpty()) {
                caller(null)
                return@launch
            }
            // 取前[takeCount * 2]条对话数据进行等级评分请求
            val buffer = StringBuffer()
            // Only the first takeCount * 2 items, counted from the oldest, are read, and only
            // speaker texts are kept. With takeCount 2 and items [T, S "hi", T, S "ok", S "go"],
            // the buffer is "hi ok ".
            list.take(takeCount * 2).forEach {
                if (it is SpeakerMessage) {
                    buffer.append(it.payload().textContent().text()).append(" ")
                }
            }
            // If none of the taken items is a speaker message, an empty string is passed rather
            // than null.
            caller(buffer.toString())
        }
    }

    /**
     * 获取建议请求数据
     */
    fun getSuggestsOriginalMessage(viewModel: TalkActivityViewModel, adapter: ChatAdapter?, takeCount: Int, caller: (ArrayList<StreamRequest.Message>) -> Unit) {
        if (adapter == null) {
            caller(arrayListOf())
            return
        }
        viewModel.viewModelScope.launch {
            val list = adapter.getItems()
            if (list.isEmpty()) {
                caller(arrayListOf())
                return@launch
            }
            // 从末尾取[takeCount]条对话数据进行对话建议请求
            val buffer = StringBuffer()
            var itemCount = 0
            var skipNext = false  // 是否跳过本次
            // Walks from the newest item backwards, so the buffer lists the newest line first.
            // Each type-4 teacher item drops the next older speaker message, and other item kinds
            // are passed over without counting. For [S a, T b, S c, T4 d] with takeCount 2, d
            // drops c, then b and a are written: "assistent:b\nuser:a\n".
            for (index in list.size - 1 downTo 0) {
                val item = list[index]
                if (item is SpeakerMessage) {
                    if (skipNext) {
                        skipNext = false
                        continue
                    }
                    buffer.append("user").append(":").append(item.payload().textContent().text()).append("\n")
                    itemCount++
                } else if (item is TeacherMessage) {
                    if (item.itemType() != 4) {
                        buffer.append("assistent").append(":").append(item.payload().textContent().text()).append("\n")
                        itemCount++
                    } else skipNext = true
                }
                // The check runs after each examined item, so a takeCount of zero or less stops
                // after the first item.
                if (itemCount >= takeCount) break
            }
            AppLogger.log(tag, "getSuggestsOriginalMessage $buffer")

            // The whole transcript goes out as one user message in a one-element list.
            val suggestRequests = arrayListOf(StreamRequest.messageOfUser(buffer.toString()))
            caller(suggestRequests)
        }
    }

    fun loadHistoryMessage(activity: TalkActivityAiTalk, viewModel: TalkActivityViewModel, themeInfo: AiTalkFromInfo, caller: (Boolean, ArrayList<ChatItemData>) -> Unit) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Only the first page of up to 100 rows is loaded, on the IO dispatcher.
            val historyResponse = getDatabaseMessage(activity, themeInfo, TalkHistoryPager(0, 100))
            // The flag tells the caller whether stored history (true) or the greeting (false) is
            // being handed over, always on the main thread.
            if (historyResponse.isNotEmpty()) {
                // 历史消息的处理
                withContext(Dispatchers.Main) {
                    caller(true, historyResponse)
                }
            } else {
                // 开场白
                val greetingList = buildGreetingList(activity, viewModel, themeInfo)
                withContext(Dispatchers.Main) {
                    caller(false, greetingList)
                }
            }
        }
    }

    fun saveHistoryMessage(activity: TalkActivityAiTalk, info: AiTalkFromInfo?, adapter: ChatAdapter?, caller: () -> Unit) {
        if (adapter == null) {
            caller()
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Items with a positive dbId are skipped, so only items with a dbId of zero or less
            // are written.
            val list = adapter.getItems().filter { it.dbId() <= 0 }
            if (list.isEmpty()) {
                withContext(Dispatchers.Main) {
                    caller()
                }
                return@launch
            }
            val impl = AiTalkDataImpl()
            list.forEach {
                // The type codes match getDatabaseMessage: 2 for user text, 1 or 4 for assistant
                // text, 3 for suggest cards; other item kinds are not stored, and assistant items
                // with empty text are left out.
                if (it is SpeakerMessage && shouldSaveUserMessage(it)) {
                    // Every entry copies talkFrom, session, scene and theme codes from info, with
                    // 0 or an empty string when info or a field is null, plus the item's time and
                    // its payload as JSON.
                    impl.upsertAiTalks(
                        activity,
                        AiTalkEntry(
                            info?.talkFrom ?: 0,
                            info?.sessionInfo?.sessionCode ?: "",
                            info?.talkInfo?.sceneCode ?: "",
                            info?.talkInfo?.themeCode ?: "",
                            it.time(),
                            2,
                            Gson().toJson(it.payload())
                        )
                    )
                } else if (it is TeacherMessage && shouldSaveAssistantMessage(it)) {
                    impl.upsertAiTalks(
                        activity,
                        AiTalkEntry(
                            info?.talkFrom ?: 0,
                            info?.sessionInfo?.sessionCode ?: "",
                            info?.talkInfo?.sceneCode ?: "",
                            info?.talkInfo?.themeCode ?: "",
                            it.time(),
                            if (it.itemType() == 4) 4 else 1,
                            Gson().toJson(it.payload())
                        )
                    )
                } else if (it is SuggestCardMessage) {
                    impl.upsertAiTalks(
                        activity,
                        AiTalkEntry(
                            info?.talkFrom ?: 0,
                            info?.sessionInfo?.sessionCode ?: "",
                            info?.talkInfo?.sceneCode ?: "",
                            info?.talkInfo?.themeCode ?: "",
                            it.time(),
                            3,
                            Gson().toJson(it.payload())
                        )
                    )
                }
            }
            // 记录已保存过的会话sessionCode
            TalkSessionManager.putSavedSessionCode(info?.sessionInfo)
            // The callback runs on the main thread only after all upserts and the session code
            // record are done.
            withContext(Dispatchers.Main) {
                caller()
            }
        }
    }

    /**
     * 接管评分
     */
    fun saveTalkScore(activity: TalkActivityAiTalk, viewModel: TalkActivityViewModel, caller: () -> Unit) {
        // The scene learning id comes from the intent; a missing or non-positive id calls back at
        // once and stores nothing.
        val keyId = activity.intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0)
        if (keyId <= 0) {
            caller()
            return
        }
        val scoreSource = TalkScoreSource(keyId, viewModel)
        val list = viewModel.items
        // The view model's items and scope go to ScoreHistoryStore, which is given the caller's
        // callback to run when it finishes.
        ScoreHistoryStore().insertSceneDealHistory(scoreSource, activity, viewModel.viewModelScope, list) {
            caller()
        }
    }

    /**
     * 是否保存用户消息
     */
    private fun shouldSaveUserMessage(it: SpeakerMessage): Boolean {
        return true
    }

    /**
     *是否保存助手消息
     */
    private fun shouldSaveAssistantMessage(it: TeacherMessage): Boolean {
        // Replies (source type 1) and the app's own messages (type 5: greeting, notices) are
        // stored; only a reply that never got any text is left out.
        return it.payload().textContent().text().isNotEmpty()
    }

    /**
     * Each getter reads the view model's talk info on every call, so the values follow the current
     * talk and fall back to an empty string when it is missing; the timestamp is the learning id,
     * not a time.
     */
    class TalkScoreSource(private val leaningId: Long, private val viewModel: TalkActivityViewModel) : FlowingInfoSource {
        override fun getTitle(): String {
            return viewModel.getTalkInfo()?.talkInfo?.sceneCode ?: ""
        }

        override fun getTimestamp(): Long {
            return leaningId
        }

        override fun getSubtitle(): String {
            return viewModel.getTalkInfo()?.talkInfo?.nameLocal ?: ""
        }

        override fun getContent(): String {
            return viewModel.getTalkInfo()?.talkInfo?.nameLearning ?: ""
        }
    }

    class MessageTimeComparator : Comparator<AiTalkEntry> {
        /**
         * Despite its name, this orders entries by uid, ascending, and never looks at a time
         * field.
         */
        override fun compare(o1: AiTalkEntry, o2: AiTalkEntry): Int = compareValues(o1.uid, o2.uid)
    }

    companion object
}
