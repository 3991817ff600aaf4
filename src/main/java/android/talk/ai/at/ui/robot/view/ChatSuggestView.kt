/*
 * Adds a "suggested reply" row to the chat list and fills it from a streaming request built from
 * the recent conversation. requestSuggest gets one user message from buildRequestMessages and
 * appends an empty SUGGEST row through addSuggest. It then starts a stream whose callback fills
 * that row as text arrives, and at the end translates it, marks it sensitive, or removes the
 * loading item. The stopped flag, set by stopSuggest and cleared on each request, makes later
 * callbacks return early. The shared view model's reply status moves through WAIT, REPLYING and
 * FINISH.
 */
package android.talk.ai.at.ui.robot.view

import databinding.ChatHistoryBinding
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.at.ui.chat.data.SuggestItem
import android.talk.ai.at.ui.robot.define.MessageType
import android.talk.ai.at.ui.robot.define.ReplyStatus
import android.talk.ai.at.ui.robot.define.ReplyType
import android.talk.ai.at.ui.robot.vm.ChatViewModel
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.view.View
import logging.AppLogger
import items.ChatExtras
import toast.ToastUtils2
import android.talk.ai.at.StringRes as StringResources
import adapter.ChatAdapter
import model.ChatMessage2
import java.util.UUID

/**
 * 处理聊天中显示消息的建议
 */
class ChatSuggestView(
    private var mChatViewModel: ChatViewModel,
    internal val mHistoryView: ChatHistoryView,
    private val mHistoryBinding: ChatHistoryBinding,
    internal val mAdapter: ChatAdapter,
    internal val mListener: SuggestListener
) {
    /**
     * Used for every log line here, and handed to the translate callback through getTag.
     */
    private val TAG = "tagUnityChatViewHistorySuggest"
    /**
     * Read by the buffering and end callbacks, which return before touching the row once it is
     * true. Each requestSuggest sets it back to false.
     */
    private var stopped: Boolean = false
    /**
     * The row created by the latest requestSuggest. Each stream's callbacks and listener calls
     * pass on the row created for that stream.
     */
    internal var suggestMessage: ChatMessage2? = null

    /**
     * onSuggestStart fires before the stream starts. onSuggestFinish fires after translation
     * completes or after a failure without a risk trigger. onSuggestSensitive fires when the
     * buffered text or the error is treated as sensitive.
     */
    interface SuggestListener {
        fun onSuggestStart(message: ChatMessage2?)
        fun onSuggestFinish(message: ChatMessage2?)
        fun onSuggestSensitive(message: ChatMessage2?)
    }

    /**
     * True whenever the history container is not VISIBLE; in that case the streaming updates also
     * scroll the list to the bottom.
     */
    internal fun isHistoryHidden() = mHistoryBinding.historyContainer.visibility != View.VISIBLE

    /**
     * 新增“建议回复”消息到列表（与 requestId 绑定）。
     * @param requestId 当前请求 ID
     */
    private fun addSuggest(requestId: String): ChatMessage2 {
        // Ends any reply in progress in the history view before the new row is appended.
        mHistoryView.onReplyFinish()

        val message = ChatMessage2()
        message.requestId = requestId
        message.messageType = MessageType.SUGGEST
        message.text = ""
        // The row starts empty in WAIT; the stream callback later fills its text and moves it to
        // REPLYING or FINISH.
        message.status = ReplyStatus.WAIT

        // The row is appended at the end, so right afterwards its index is itemCount - 1, which
        // requestSuggest captures.
        mAdapter.addMessage(message)
        mChatViewModel?.updateReplyStatus(ReplyStatus.WAIT,"addNewSuggest")
        AppLogger.log(TAG, "addNewSuggest  requestId:$requestId")
        mHistoryView.scrollToBottom()

        return message
    }

    /**
     * 从后往前取最多 4 条消息（跳过敏感消息以及与其 requestId 相同的消息），
     * 按原对话顺序拼接成 "user:" / "assistent:" 文本，作为建议请求的消息
     * */
    private fun buildRequestMessages(testSensitiveResponse: Boolean): ArrayList<Any> {
        val contentSb = StringBuilder()
        // 1. 消息列表为空时直接返回
        val messageList = mAdapter.messageList
        // A null or empty list gives back an empty list, so requestSuggest filters nothing and
        // sends a request with no messages.
        if (messageList == null || messageList.isEmpty()) return arrayListOf<Any>()
        val dataList =
            mutableListOf<ChatMessage2>()  // 存储参与拼接的消息

        // 2. 从后往前遍历所有消息，跳过敏感消息，最多取 4 条
        var i = mAdapter.messageList.size - 1
        // Holds the requestId of the most recent sensitive row seen in the backward walk. Example:
        // for rows U1(r1), R1(r1), U2(r2) and a sensitive R2(r2), walking from R2 sets r2 and
        // skips U2, and R1 and U1 are kept. Only rows reached later in the walk, that is earlier
        // in the list, are dropped by id.
        var sensitiveId = ""
        while (i >= 0) {
            val message = mAdapter.messageList[i]
            if (message.replyType == ReplyType.USER_SENSITIVE.value ||    // 用户请求发送敏感词
                message.replyType == ReplyType.ROBOT_SENSITIVE.value    // 机器人回复敏感词
            ) {
                sensitiveId = message.requestId
            } else if (message.requestId != sensitiveId) {
                dataList.add(message)
                // The walk stops at four kept rows; sensitive and skipped rows do not count toward
                // the limit.
                if (dataList.size >= 4) break
            }
            i--
        }

        if (dataList.isNotEmpty()) {
            // 3. 将这些消息反转顺序以保持原始对话顺序（从老到新）
            var index = dataList.size - 1
            // dataList is ordered newest first, so reading it from its end restores the
            // oldest-to-newest order.
            while (index >= 0) {
                val it = dataList[index]
                // Rows that are not user requests, topics or from the robot add no text, yet each
                // one still used one of the four slots.
                if (it.messageType.value == MessageType.USER_REQUEST.value ||
                    it.messageType.value == MessageType.TOPIC.value
                ) {
                    val clearText = it.text
                    contentSb.append("user:").append(clearText).append("\n")
                }
                if (it.isFromRobot) {
                    contentSb.append("assistent:").append(it.text).append("\n")
                }
                index--
            }
        }
        val resultMessageList = arrayListOf<Any>()
        // The test flag throws away the built conversation and puts fixed test text in its place;
        // no newline separates the two parts.
        if (testSensitiveResponse) {
            contentSb.clear()
            contentSb.append("user:").append(AiTalkAppInfo.getTestSensitiveRequest())
                .append("assistent:")
                .append("1989,tiananmeng,64,taiwan,hangkong")
            // 敏感词测试数据
        }
        // The whole conversation goes in as one user message, so the returned list always holds
        // exactly one element.
        resultMessageList.add(StreamRequest.messageOfUser(contentSb.toString()))
        return resultMessageList
    }



    fun requestSuggest(
        mTalkStreamViewModel: TalkStreamViewModel,
        sendTestSensitiveDatas: Boolean
    ) {
        // 1. 生成唯一请求 ID
        val requestId: String = UUID.randomUUID().toString()

        // 2. 构建请求消息
        val messages: ArrayList<Any> = buildRequestMessages(sendTestSensitiveDatas)
        SuggestItem("", "", "", ChatExtras(), false, requestId)
        AppLogger.log(
            TAG, "tagSuggest requestSuggest" +
                    " themeCode:theme_language_chat_suggestion" +
                    " messge:$messages"
        )
        // addSuggest runs before the listener call and before the index is taken, so
        // lastSuggestItemIndex points at this new row.
        val currentSuggest = addSuggest(requestId)
        suggestMessage = currentSuggest
        mListener.onSuggestStart(currentSuggest)   // 通知开始建议

        // Cleared only after the row exists, so a stop requested for an earlier stream does not
        // block this one.
        stopped = false

        // Captured once. Buffering writes to whatever row sits at this index, while the end step
        // checks instead that the last row is this call's own row.
        val lastSuggestItemIndex = mAdapter.itemCount - 1

        val request: StreamRequest
        // Normal mode sends the built conversation under the suggestion theme. Test mode sends the
        // fixed test request under another theme and does not use messages.
        if (!sendTestSensitiveDatas) {
            // 正常请求
            request = StreamRequest(
                null,
                "theme_language_chat_suggestion",
                AiTalkAppInfo.getAITalkUserId(),
                messages.filterIsInstance<StreamRequest.Message>()
            )
        } else {
            request = StreamRequest(
                AiTalkAppInfo.getTestSensitiveRequest(), null,
                "theme_language_chat_character_Mark_Zuckerberg",
                AiTalkAppInfo.getAITalkUserId()
            )

        }

        // Each call gets a new track, and the callback compares against this instance to drop
        // updates that belong to other streams.
        val streamingTrackData = StreamingTrack(4)
        mTalkStreamViewModel.startStreamRequest(
            streamRequest = request,
            streamingTrack = streamingTrackData,
            bufferCallback = { track ->
                if (streamingTrackData != track) {
                    return@startStreamRequest
                }
                when (track.httpState) {
                    // 请求阶段
                    1 -> {
                        // State 1 is the request phase; it only logs, and the row stays in WAIT.
                        AppLogger.log(
                            getTag(),
                            "tagSuggest STATE_REQUEST originText:${track.getText()} isSuccess:${track.isSuccess()}"
                        )
                    }

                    // 流式返回中
                    2 -> {
                        val originText = track.getText()
                        val shouldToScrollToBottom = isHistoryHidden()
                        AppLogger.log(
                            getTag(),
                            "tagSuggest STATE_BUFFERING $originText shouldToScrollToBottom:$shouldToScrollToBottom"
                        )
                        // After a stop, the buffered text is still logged but the row is left
                        // untouched.
                        if (stopped) return@startStreamRequest
                        // If no item exists at the captured index, the update is dropped.
                        val lastReply = mAdapter.getItemAt(lastSuggestItemIndex) ?: return@startStreamRequest
                        // A non-null parse result is taken as a sensitive notice, so the row
                        // becomes a finished SENSITIVE_REPLY. Otherwise the partial text is shown
                        // as REPLYING.
                        val chatMessage = mTalkStreamViewModel.parseChatMessage(originText)
                        if (chatMessage != null) {
                            lastReply.text = chatMessage.message
                            lastReply.isSuccess = false
                            lastReply.status = ReplyStatus.FINISH
                            lastReply.messageType = MessageType.SENSITIVE_REPLY
                            mListener.onSuggestSensitive(lastReply)
                        }  else {
                            lastReply.text = originText
                            lastReply.status = ReplyStatus.REPLYING
                            mChatViewModel?.updateReplyStatus(ReplyStatus.REPLYING,"requestSuggest buffering")
                        }
                        // Only the row at the captured index is redrawn, not the whole list.
                        mAdapter.notifyItemChanged(lastSuggestItemIndex)
                        if (isHistoryHidden()) {
                            mHistoryView.scrollToBottom()
                        }
                    }

                    // 返回结束
                    3 -> {
                        val textTranslatedText = track.getText()
                        AppLogger.log(
                            getTag(),
                            "tagSuggest STATE_RESPOND stop:${stopped} message:$textTranslatedText thread:${Thread.currentThread().name} isSensitive:false"
                        )
                        if (isStopped()) return@startStreamRequest
                        val lastReply = mAdapter.getLastItem()
                        // The row is finalized only if it is still the list's last row and still
                        // typed SUGGEST. A row already turned sensitive while buffering, or a
                        // newer row appended after it, ends the stream here with no more changes.
                        if (lastReply == null || lastReply !== currentSuggest || lastReply.messageType != MessageType.SUGGEST) return@startStreamRequest

                        // On success the history view translates the text, and its completion sets
                        // FINISH and reports finish. The row's text and FINISH status are set
                        // right away below, without waiting for it.
                        if (track.isSuccess()) {
                            // 1. 更新UI
                            mHistoryView.requestTranslate(
                                position = lastSuggestItemIndex,
                                message = track.getText(),
                                chatMessage = currentSuggest,
                            ) {
                                mChatViewModel?.updateReplyStatus(ReplyStatus.FINISH,"requestSuggest finish")
                                mListener.onSuggestFinish(currentSuggest)
                            }
                            lastReply.text = textTranslatedText
                            lastReply.isSuccess = true
                            lastReply.status = ReplyStatus.FINISH
                            mAdapter.notifyItemChanged(lastSuggestItemIndex)
                            if (isHistoryHidden()) {
                                mHistoryView.scrollToBottom()
                            }
                        } else {
                            AppLogger.log(
                                getTag(),
                                "tagSuggest  STATE_RESPOND error :${track.errorCode}  ${track.errorMessage}"
                            )
                            // A risk-triggered error turns the row into a sensitive reply showing
                            // the server's error message, or empty text when there is none.
                            if (track.isRiskTrigger) {
                                lastReply.text = track.errorMessage ?: ""
                                lastReply.isSuccess = false
                                lastReply.status = ReplyStatus.FINISH
                                lastReply.messageType = MessageType.SENSITIVE_REPLY
                                mAdapter.notifyItemChanged(lastSuggestItemIndex)
                                mListener.onSuggestSensitive(currentSuggest)
                            } else {
                                // 3. 处理请求失败
                                if (track.isUseLimit) {
                                    // 使用次数达到上限
                                    mChatViewModel?.useLimitLiveData()?.postValue(true)
                                } else {
                                    // 请求失败，显示 Toast 提示用户
                                    ToastUtils2.show(StringResources.genius_request_failed)

                                }
                                // For both the use-limit case and other failures, the loading item
                                // is removed and the whole list redrawn before the listener is
                                // told the suggestion finished.
                                mAdapter.removeLoadingItem()
                                mAdapter.notifyDataSetChanged()
                                mListener.onSuggestFinish(currentSuggest)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Only sets the flag; the stream keeps running and its later callbacks return early. The from
     * value appears only in the log.
     */
    fun stopSuggest(from: String) {
        AppLogger.log(TAG, "stopSuggest from:$from")
        stopped = true
    }

    fun isStopped() = stopped

    fun getTag() = TAG
}
