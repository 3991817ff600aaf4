/*
 * Keeps a chat RecyclerView in step with the view model and with streamed replies. It watches
 * view-model LiveData for speaker messages and suggestion cards, and inserts or updates speaker,
 * teacher, sensitive and suggestion items in the lazily built ChatAdapter, matching items by data
 * id. A speaker message with send state 4 is shown first, and 250 ms later a streamed teacher
 * reply starts; the reply's httpState callbacks rewrite one TeacherMessage item in place.
 * Sensitive replies queue extra teacher messages on the main looper after a short delay. Most
 * insertions then call updateBottomState, which toggles stackFromEnd, and scrollToBottom.
 */
package android.talk.ai.at.ui.chat.view

import databinding.ChatBinding
import android.os.Handler
import android.os.Looper
import android.talk.ai.at.R
import android.talk.ai.at.ui.chat.ChatTracker
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.at.ui.robot.define.ChatMessageContent
import android.talk.ai.at.ui.robot.define.ReplyType
import android.talk.ai.at.ui.robot.manager.RobotSpeechManager
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.StreamingTrack
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import items.TextContent
import items.ChatExtras
import items.MessageInfo
import items.MessageSourceInfo
import items.ChatAdapter
import items.ChatItemCallback
import items.ChatItemData
import items.SpeakerMessage
import items.SuggestCardMessage
import items.TeacherMessage

// 聊天界面的 RecyclerView，支持追加列表内容，跳到页面底部等。
class TalkRecyclerView(
    private val activity: TalkActivityAiTalk,
    val binding: ChatBinding,
    private val viewModel: TalkActivityViewModel,
    private val listener: TextClickInterceptor?
) {
    private val tag = "tagChatTalkRecyclerView"
    /**
     * Stays null until adapter is first read; loadAndScroll passes this field rather than the
     * getter, so it relies on the getter having already run, as it has by the time addMessages
     * reaches it.
     */
    private var cachedAdapter: ChatAdapter? = null

    /**
     * The first read builds the adapter, sets a vertical LinearLayoutManager, turns off item
     * animations and attaches the adapter; every later read returns that same instance.
     */
    val adapter: ChatAdapter
        get() {
            if (cachedAdapter == null) {
                cachedAdapter = ChatAdapter(textClickHandler)
                val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = linearLayoutManager
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.adapter = cachedAdapter
            }
            return cachedAdapter!!
        }

    /**
     * RecyclerView 底部不小于可显示高度时为 true，决定是否 stackFromEnd。
     */
    private val bottomState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 屏幕上支持显示的范围（可读取范围）。
     */
    private val scrollRangeLazy = lazy { binding.chatContainer.height }
    val scrollRange: Int
        get() = scrollRangeLazy.value

    init {
        // Only messages whose send state is 4 are acted on; any other state is just logged.
        viewModel.messages.observe(activity) { uiData ->
            AppLogger.log(tag, "uiMessagesInsertSingleSpeaker state:${uiData.getInfo().getSendState()?.getValue().toString()}")
            if (uiData.getInfo().getSendState()?.getValue() == 4){
                val speakingText = uiData.getInfo().getContent().getText()
                sendSpeakerMessage(speakingText, uiData)
                // A null counter counts as 0, so the first message sets it to 1.
                viewModel.remainingChatCount.value = (viewModel.remainingChatCount.value
                    ?: 0) + 1
                // After 250 ms this becomes replaySpeech, then sendTeacherMessage; the lambda runs
                // on each httpState 2 callback of that stream.
                postReply(speakingText, 250L) {
                    viewModel.remainingTimingCount.value =
                        (viewModel.remainingTimingCount.value ?: 0) + 1
                    AppLogger.log(tag, "reply ${viewModel.remainingTimingCount.value}")
                }
            }
        }
        // A card whose uniqueId matches an existing item's data id is dropped, so repeated
        // emissions of the same card add nothing.
        viewModel.suggestCards.observe(activity) { suggestCard ->
            val exist = adapter.findData { suggestCard != null && it.getDataId() == suggestCard.uniqueId() }
            if (exist != null){
                return@observe
            }
            val item = SuggestCardMessage(suggestCard)
            adapter.insertOrUpdate(item) { old, new -> old.getDataId() == new.getDataId() }
            scrollToBottom()
        }
        // distinctUntilChanged sets stackFromEnd only when the flag flips; updateBottomState uses
        // postValue, so the change lands on a later main-thread pass.
        bottomState.distinctUntilChanged().observe(activity) {
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.setStackFromEnd(it == true)
        }
    }

    private fun replaySpeech(speakingText: String, replayed: () -> Unit) {
        RobotSpeechManager.onRequest()
        sendTeacherMessage(speakingText, replayed)
    }

    /**
     * Builds a teacher item with source type 5 and empty source text, pauses the activity speaker,
     * and records the message with ChatTracker before scrolling.
     */
    private fun sendSensitiveRequest(chatText: String) {
        val item = TeacherMessage(
            MessageInfo(
                System.currentTimeMillis(),
                TextContent(chatText),
                ChatExtras(),
                MessageSourceInfo(5, "")
            )
        )
        adapter.insertOrUpdate(item) { old, new -> old.getDataId() == new.getDataId() }
        activity.speaker?.pause()
        ChatTracker.trackMessage(item.getDataId().toString(), chatText, true)
        updateBottomState()
        scrollToBottom()
    }

    /**
     * Scrolls first, then builds a TalkLoader over the view model, list and adapter and attaches
     * its scroll listener.
     */
    private fun loadAndScroll() {
        scrollToBottom()
        val talkLoader = TalkLoader(viewModel, binding.recyclerView, cachedAdapter)
        talkLoader.attachScrollListener()
    }

    /**
     * Shows the parsed message as display type 4. For a ROBOT_SENSITIVE reply it also queues the
     * sensitive-request text 500 ms later.
     */
    private fun postSensitiveSuggest(chatMessage: ChatMessageContent) {
        val message = TeacherMessage(
            MessageInfo(
                System.currentTimeMillis(),
                TextContent(chatMessage.message),
                ChatExtras(),
                MessageSourceInfo(5, "")
            )
        )
        message.setDisplayType(4)
        adapter.insertOrUpdate(message) { old, new -> old.getDataId() == new.getDataId() }
        updateBottomState()
        scrollToBottom()
        if (chatMessage.messageType == ReplyType.ROBOT_SENSITIVE.value) {
            postSensitiveRequest(AppContextHolder.getString(R.string.chat_sensitive_request), 500L){}
        }
    }

    /**
     * 发送教师消息
     * @param speakingText 要发送的文本
     * @param replayed 流式请求结束后的回调
     */
    fun sendTeacherMessage(speakingText: String, replayed: () -> Unit) {
        AppLogger.log(tag, "sendNewTeacherMessage ${speakingText}")
        // The item starts with empty content text; the prompt is stored in MessageSourceInfo with
        // type 1, and the streamed text is filled in later.
        val teacherData = createTeacherMessage(1, speakingText)
        adapter.insertOrUpdate(teacherData) { old, new -> old.getDataId() == new.getDataId() }
        // This track object is compared with each callback's track, and callbacks that do not
        // match are ignored.
        val streamingTrackData = StreamingTrack(1)

        viewModel.requestStreamWithTheme(speakingText, streamingTrackData) { streamingTrack ->
            AppLogger.log(tag, "requestStream:${streamingTrack.getText()}--${streamingTrack.type}--${streamingTrack.httpState}")
            if (streamingTrackData != streamingTrack) {
                return@requestStreamWithTheme
            }
            // httpState 1 carries partial text, 2 marks the end of streaming, and 3 is the final
            // result; any other value is only reported to analytics and leaves the item untouched.
            when(streamingTrack.httpState){
                1 -> {
                    AppLogger.log(tag, "TeacherMessage STATE_REQUEST")
                    teacherData.getInfo().getSendState().setValue(1)
                    teacherData.getInfo().getContent().setText(streamingTrack.getText())
                    adapter.insertOrUpdate(teacherData) { old, new -> old.getDataId() == new.getDataId() }
                    scrollToBottom()
                }
                2 -> {
                    // If the text parses as a chat message and is user- or robot-sensitive, the
                    // item shows that message as display type 4. A parsed message of any other
                    // type leaves the item's text and state unchanged. Unparsable text is shown
                    // raw with send state 2.
                    val suggestChatMessage = viewModel.parseChatMessage(streamingTrack.getText())
                    if (suggestChatMessage != null) {
                        if (suggestChatMessage.messageType == ReplyType.USER_SENSITIVE.value
                            || suggestChatMessage.messageType == ReplyType.ROBOT_SENSITIVE.value
                        ) {
                            teacherData.getInfo().getContent().setText(suggestChatMessage.message)
                            teacherData.setDisplayType(4)
                            ChatTracker.onSensitiveReply()
                            if (suggestChatMessage.messageType == ReplyType.ROBOT_SENSITIVE.value) {
                                postSensitiveRequest(AppContextHolder.getString(R.string.chat_sensitive_request), 500L){}
                            }
                        }
                    } else {
                        teacherData.getInfo().getSendState().setValue(2)
                        teacherData.getInfo().getContent().setText(streamingTrack.getText())
                    }
                    AppLogger.log(tag, "TeacherMessage STATE_REQUEST  ${streamingTrack.getText()}")
                    adapter.insertOrUpdate(teacherData) { old, new -> old.getDataId() == new.getDataId() }
                    updateBottomState()
                    // The caller's callback runs after every state-2 update, whether or not the
                    // reply was sensitive.
                    replayed.invoke()
                }
                3 -> {
                    AppLogger.log(tag, "TeacherMessage STATE_RESPOND  ${streamingTrack.getText()}")
                    handleStreamResult(teacherData, streamingTrack)
                }
                else -> {
                    AiTalkAnalytics.onChatRoomSendMessageFail(streamingTrack.errorCode.toString())
                }
            }
        }
    }

    /**
     * The list is appended at once; for list requests, scrolling and loader setup wait 300 ms.
     */
    fun addMessages(isReqList: Boolean, array: ArrayList<ChatItemData>) {
        adapter.addDataList(array)
        if (isReqList) {
            binding.recyclerView.postDelayed({
                loadAndScroll()
            }, 300L)
        }
    }

    fun addSensitiveSuggest(chatMessage: ChatMessageContent) {
        AppLogger.log(tag, "addSensitiveSuggest ${JsonUtils.toJson(chatMessage)}")
        // Posted 100 ms later on the main looper, so it runs after the current UI work.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            postSensitiveSuggest(chatMessage)
        }, 100L)
    }

    /**
     * Text views are always passed to ChatTextHelper and reported as handled. Item clicks go to
     * the interceptor and count as not handled when none is set.
     */
    private val textClickHandler = object : ChatItemCallback {
        override fun handleTextView( position: Int, layoutType: Int, data: ChatItemData, textView: TextView): Boolean {
            ChatTextHelper.handle(activity, textView)
            return true
        }

        override fun handleItem( position: Int, layoutType: Int, data: ChatItemData): Boolean {
            val intercepted =
                listener?.onTextClick(position, layoutType, data, adapter)
                    ?: false
            return intercepted
        }

    }

    private fun postReply(speakingText: String, delay: Long, replayed: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            replaySpeech(speakingText, replayed)
        }, delay)
    }

    private fun postSensitiveRequest(chatText: String, delay: Long, callback: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            sendSensitiveRequest(chatText)
        }, delay)
    }

    /**
     * Uses the track text only when it is non-empty and the track succeeded. Otherwise it formats
     * chat_response_error with the user's nickname.
     */
    fun getResponseText(track:StreamingTrack):String{
        val text = if (!TextUtils.isEmpty(track.getText())&& track.isSuccess()) {
            track.getText()
        } else {
            activity.getString(
                R.string.chat_response_error,
                AiTalkAppInfo.getAITalkUserInputNickName()
            )
        }
        return text
    }

    fun createTeacherMessage(type:Int,text:String) = TeacherMessage(
        MessageInfo(
            System.currentTimeMillis(),
            TextContent(""),
            ChatExtras(),
            MessageSourceInfo(type, text)
        )
    )

    /**
     * Sets send state 5, but rewrites the item only when its display type is 2, so an item already
     * switched to type 4 at httpState 2 is left as is. Success shows the track text. A risk
     * trigger switches to type 4 and shows errorMessage, or the fallback text if that is null. Any
     * other result shows the fallback text and logs an analytics failure. handleStreamError is
     * then called in every case.
     */
    private fun handleStreamResult(item:TeacherMessage,it:StreamingTrack){
        item.getInfo().getSendState().setValue(5)
        if (item.getDisplayType() == 2) {
            if (it.isSuccess()) {
                RobotSpeechManager.onReply()
                item.getInfo().getContent().setText(it.getText())
            }
            else if (it.isRiskTrigger) {
                RobotSpeechManager.onReply()
                item.setDisplayType(4)
                item.getInfo().getContent().setText(it.errorMessage ?: getResponseText(it))
            }else {
                item.getInfo().getContent().setText(getResponseText(it))
                AiTalkAnalytics.onChatRoomSendMessageFail(it.errorCode.toString())
            }
            adapter.insertOrUpdate(item) { old, new ->
                old.getDataId() == new.getDataId()
            }
            activity.handleStreamError(it)
        }
    }

    /**
     * For example, a list bottom of 1800 against a scrollRange of 1600 gives true, which turns
     * stackFromEnd on once the posted value arrives.
     */
    private fun updateBottomState():Boolean{
        val state = binding.recyclerView.bottom >= scrollRange
        bottomState.postValue(state)
        return state
    }

    /**
     * Resumes the activity speaker before inserting, which is the reverse of the pause in
     * sendSensitiveRequest.
     */
    private fun sendSpeakerMessage(speakingText: String, message: SpeakerMessage) {
        AppLogger.log(tag, "sendNewSpeakerMessage")
        activity.speaker?.resume()
        adapter.insertOrUpdate(message) { old, new -> old.getDataId() == new.getDataId() }
        updateBottomState()
        scrollToBottom()
    }

    /**
     * Always aims at the last adapter position, using the item count as it is when called.
     */
    private fun scrollToBottom() {
        binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Returning true tells the adapter the item click was consumed.
     */
    interface TextClickInterceptor {
        fun onTextClick(
            position: Int,
            lastType: Int,
            item: ChatItemData,
            adapter: ChatAdapter
        ): Boolean
    }

}
