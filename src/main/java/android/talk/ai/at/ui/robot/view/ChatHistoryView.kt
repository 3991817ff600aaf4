/*
 * Keeps a RecyclerView chat history in step with a spoken conversation. Greetings, topics and user
 * speech turns are added as messages, and each question gets a WAIT reply placeholder that
 * incoming reply chunks fill until a finish or cancel call closes it. Each status change of that
 * last reply is also reported to ChatViewModel through updateReplyStatus. Translations are
 * streamed through TalkStreamViewModel and written back onto the message at a given position as
 * text or as an error. The "go to new line" button appears when the user scrolls up, and whether
 * it is hidden decides if new content auto-scrolls to the bottom; initAdapter must run before any
 * other method.
 */
package android.talk.ai.at.ui.robot.view

import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.at.ui.robot.define.MessageType
import android.talk.ai.at.ui.robot.define.ReplyStatus
import android.talk.ai.at.ui.robot.define.ReplyType
import android.talk.ai.at.ui.robot.vm.ChatViewModel
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.network.stream.StreamingTrack
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import databinding.ChatHistoryBinding
import adapter.ChatAdapter
import model.ChatMessage2
import model.ChatReply
import kotlin.math.absoluteValue

/**
 * Almost every method works on the adapter's last message, so the order of add, reply and finish
 * calls decides which message a reply or status change lands on.
 */
class ChatHistoryView(
    private var mChatViewModel: ChatViewModel,
    private var mTalkStreamViewModel: TalkStreamViewModel,
    private var mHistoryBinding: ChatHistoryBinding,
) {
    /**
     * Set only in initAdapter; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ChatAdapter
    private val tag = "tagUnityChatViewHistory"
    /**
     * Drops the pending reply once speech for it is done but leaves the status alone, so the reply
     * stays open for more chunks; the chatReply argument is only logged.
     */
    fun onSpeakDone(chatReply: ChatReply?) {
        var lastMessage = this.mAdapter.getLastMessage()
        if (lastMessage == null || !lastMessage.isReplying()) {
            AppLogger.log(this.tag, "receiverSpeakFinish not match invalid wait history record")
            return
        }
        var msg =
            "receiverSpeakDoneOnReply " + chatReply?.toString() + " ThreadName:" + Thread.currentThread().name + " "
        AppLogger.log(this.tag, msg)
        lastMessage.setPendingReply(null)
        this.mAdapter.updateMessage(lastMessage)
        this.mAdapter.notifyDataSetChanged()
    }

    /**
     * Acts only on a REPLY still in WAIT, which is a placeholder that onReplyMessage has not yet
     * moved to REPLYING.
     */
    fun removeWaitingReply() {
        var lastMessage = this.mAdapter.getLastMessage()
        if (lastMessage != null && lastMessage.type == MessageType.REPLY && lastMessage.status == ReplyStatus.WAIT) {
            this.mAdapter.removeWaitingItem()
            this.mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Streams a translation for the message at position, and the callback then handles each state.
     * Track state 1 is only logged as a request. State 2 is partial text, used only for SUGGEST
     * messages. State 3 is the final result. An empty message or a missing row returns at once,
     * and isFinishListener is then never called.
     */
    fun requestTranslate(
        position: Int,
        message: String,
        chatMessage: ChatMessage2?,
        isFinishListener: ((Boolean) -> Unit)?
    ) {
        var destReply = this.mAdapter.getMessage(position)
        var str = this.tag
        AppLogger.log(
            str,
            "tagTranslate position:$position requestId:${destReply?.requestId}, message:$message"
        )
        if (destReply == null) {
            return
        }
        if (message.isNotEmpty()) {
            // The type comes from the chatMessage argument, not from the row at position; a null
            // chatMessage counts as not a suggestion.
            var isSuggest = if (chatMessage?.type == MessageType.SUGGEST) {
                true
            } else {
                false
            }
            // The same track object is passed in and compared in the callback, so callbacks
            // carrying any other track are ignored.
            var streamingTrackData = StreamingTrack(3)
            mTalkStreamViewModel.requestStreamWithCode(
                message,
                "theme_language_chat_translation",
                streamingTrackData
            ) { streamingTrack ->
                if (streamingTrackData != streamingTrack) {
                    return@requestStreamWithCode
                }
                var httpState = streamingTrack.httpState
                if (httpState != 1) {
                    if (httpState != 2) {
                        if (httpState == 3) {
                            // The row is fetched again instead of reusing destReply because the
                            // list may have changed while the stream ran; if the position no
                            // longer holds a message, nothing is updated and the listener is not
                            // called.
                            var messs = this.mAdapter.getMessage(position)
                            if (messs != null) {
                                AppLogger.log(
                                    this.tag,
                                    "tagTranslate STATE_RESPOND " + messs.status.name + " text:" + streamingTrack.getText()
                                )
                                // A cancelled row is left as it is, and the listener is not
                                // called.
                                if (messs.status == ReplyStatus.CANCEL) {
                                    return@requestStreamWithCode
                                }
                                // Read before the list is refreshed, so the scroll decision
                                // reflects where the user was before the new text changes the
                                // layout.
                                val isBottomButtonHidden = this.isBottomButtonHidden()
                                if (streamingTrack.isSuccess()) {
                                    var s = streamingTrack.getText()
                                    // A successful response that parseChatMessage can turn into a
                                    // chat message is not shown as a translation. The row shows
                                    // the limit error instead, is marked not retryable, and the
                                    // listener gets false.
                                    if (this.mTalkStreamViewModel.parseChatMessage(s) != null) {
                                        messs.setTranslateError(
                                            AppContextHolder.getString(
                                                StringRes.translate_failed_limit
                                            )
                                        )
                                        messs.setRetryable(false)
                                        this.mAdapter.notifyDataSetChanged()
                                        isFinishListener?.invoke(false)
                                    } else {
                                        messs.setTranslatedText(s)
                                        this.mAdapter.notifyDataSetChanged()
                                        isFinishListener?.invoke(true)
                                    }
                                } else {
                                    var msg =
                                        "tagTranslate failed: textTranslatedText " + streamingTrack.getText()
                                    AppLogger.log(this.tag, msg)
                                    // A risk-triggered failure shows the limit text and cannot be
                                    // retried; any other failure shows the generic text and stays
                                    // retryable.
                                    if (streamingTrack.isRiskTrigger) {
                                        messs.setTranslateError(
                                            AppContextHolder.getString(
                                                StringRes.translate_failed_limit
                                            )
                                        )
                                        messs.setRetryable(false)
                                    } else {
                                        messs.setTranslateError(
                                            AppContextHolder.getString(
                                                StringRes.translate_failed
                                            )
                                        )
                                        messs.setRetryable(true)
                                    }
                                    // A usage-limit failure also posts true to the view model's
                                    // useLimitLiveData; postValue delivers it on the main thread.
                                    if (streamingTrack.isUseLimit) {
                                        var instance =
                                            this.mChatViewModel.useLimitLiveData
                                        if (instance != null) {
                                            instance.postValue(true)
                                        }
                                    }
                                    this.mAdapter.notifyDataSetChanged()
                                    isFinishListener?.invoke(false)
                                }
                                // Scrolls only if the user was at the bottom, waiting 200 ms so
                                // the refreshed rows are laid out first; exceptions from the
                                // scroll are printed, not thrown.
                                if (isBottomButtonHidden) {
                                    AppContextHolder.postDelayed({
                                        try {
                                            this.scrollToBottom()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }, 200)
                                } else {
                                    return@requestStreamWithCode
                                }
                            } else {
                                return@requestStreamWithCode
                            }
                        } else {
                            return@requestStreamWithCode
                        }
                    } else if (isSuggest) {
                        // Partial text is shown only while parseChatMessage returns null. Only
                        // this row is refreshed, and the scroll happens at once with no delay.
                        var messageRespond = this.mAdapter.getMessage(position)
                        if (messageRespond != null) {
                            AppLogger.log(
                                this.tag,
                                "tagTranslate STATE_RESPOND " + messageRespond.status.name
                            )
                            if (messageRespond.status == ReplyStatus.CANCEL) {
                                return@requestStreamWithCode
                            }
                            val isBottomButtonHidden1 = this.isBottomButtonHidden()
                            var s1 = streamingTrack.getText()
                            if (this.mTalkStreamViewModel.parseChatMessage(s1) == null) {
                                messageRespond.setTranslatedText(s1)
                                this.mAdapter.notifyItemChanged(position)
                                if (isBottomButtonHidden1) {
                                    this.scrollToBottom()
                                }
                            }
                        }
                    }
                } else {
                    // destReply was checked for null before the request, so the safe call always
                    // finds a value here.
                    var msg1 =
                        "tagTranslate STATE_REQUEST " + destReply?.summary
                    AppLogger.log(this.tag, msg1)
                }
            }
            return
        }
    }

    /**
     * An empty list does nothing. Otherwise it targets the last index, e.g. 5 items go to position
     * 4. Passing true animates the scroll, while false jumps straight there.
     */
    fun scrollToBottom(scrolToLast: Boolean = true) {
        if (this.mAdapter.itemCount > 0) {
            if (scrolToLast) {
                this.mHistoryBinding.chatList.smoothScrollToPosition(this.mAdapter.itemCount - 1)
            } else {
                this.mHistoryBinding.chatList.scrollToPosition(this.mAdapter.itemCount - 1)
            }
        }
    }

    /**
     * The whole list is refreshed even when there is no last message to update.
     */
    fun updateTranslatedText(textTranslatedText: String) {
        var lastMessage = this.mAdapter.getLastMessage()
        lastMessage?.setTranslatedText(textTranslatedText)
        this.mAdapter.notifyDataSetChanged()
    }

    /**
     * Translates only when the last message belongs to requestId. An empty list gives a null
     * lastMessage, which does not stop the call, and position is then itemCount - 1.
     */
    fun translateReply(requestId: String, message: String) {
        var lastMessage = this.mAdapter.getLastMessage()
        if (lastMessage != null && lastMessage.requestId != requestId) {
            return
        }
        requestTranslate(this.mAdapter.itemCount - 1, message, lastMessage, null)
    }

    /**
     * onReplyFinish(false) first closes any reply still in progress without a separate refresh. A
     * WAIT greet placeholder then becomes the new last message, and its status is reported.
     */
    fun addGreet(requestId: String) {
        onReplyFinish(false)
        var chatmessage = ChatMessage2()
        chatmessage.setRequestId(requestId)
        chatmessage.setType(MessageType.GREET)
        var replystatus = ReplyStatus.WAIT
        chatmessage.setStatus(replystatus)
        this.mAdapter.addMessage(chatmessage)
        this.mChatViewModel.updateReplyStatus(replystatus, "addGreet")
        scrollToBottom(true)
    }

    /**
     * Same sequence as addGreet, but the placeholder has the robot-sensitive greet type.
     */
    fun addRobotSensitiveGreet(requestId: String) {
        onReplyFinish(false)
        var chatmessage = ChatMessage2()
        chatmessage.setRequestId(requestId)
        chatmessage.setType(MessageType.ROBOT_SENSITIVE_GREET)
        var replystatus = ReplyStatus.WAIT
        chatmessage.setStatus(replystatus)
        this.mAdapter.addMessage(chatmessage)
        this.mChatViewModel.updateReplyStatus(replystatus, "addRobotSensitiveGreet")
        scrollToBottom(true)
    }

    /**
     * Adds the topic text and then a WAIT reply with the same requestId, so onReplyMessage chunks
     * for that id match and fill the reply.
     */
    fun addTopic(requestId: String, message: String) {
        var msg = "addTopic $message"
        AppLogger.log(this.tag, msg)
        onReplyFinish(false)
        var topicMessage = ChatMessage2()
        topicMessage.setRequestId(requestId)
        topicMessage.setType(MessageType.TOPIC)
        topicMessage.setText(message)
        this.mAdapter.addMessage(topicMessage)
        var reply = ChatMessage2()
        reply.setRequestId(requestId)
        reply.setType(MessageType.REPLY)
        var replystatus = ReplyStatus.WAIT
        reply.setStatus(replystatus)
        this.mAdapter.addMessage(reply)
        this.mChatViewModel.updateReplyStatus(replystatus, "addTopic")
        scrollToBottom(true)
    }

    /**
     * ASR results with the same asrId update the question in place; a new asrId starts a new
     * question. Only a final result adds the WAIT reply. Example: partial "hel" (a1) adds a
     * message, partial "hello" (a1) rewrites it, and final "hello there" (a1) rewrites it again
     * and appends the reply placeholder.
     */
    fun addUserQuest(
        requestId: String?,
        asrId: String,
        message: String,
        isPartialResult: Boolean = false
    ) {
        var msg =
            "addUserQuest $message asrId:$asrId  isPartialResult:$isPartialResult"
        AppLogger.log(this.tag, msg)
        var lastMessage = this.mAdapter.getLastMessage()
        // Reply placeholders are never given an asrId, so once a reply follows the question, any
        // later result starts a new question.
        if (lastMessage == null || lastMessage.getAsrId() != asrId) {
            onReplyFinish(false)
            var questmessage = ChatMessage2()
            // A null requestId is stored as an empty string, in both the question and its reply.
            questmessage.setRequestId(requestId ?: "")
            questmessage.setType(MessageType.USER_REQUEST)
            questmessage.setAsrId(asrId)
            questmessage.setText(message)
            this.mAdapter.addMessage(questmessage)
            scrollToBottom(true)
        } else {
            lastMessage.setText(message)
            lastMessage.setRequestId(requestId ?: "")
            this.mAdapter.notifyDataSetChanged()
            scrollToBottom(true)
        }
        if (!isPartialResult) {
            var reply = ChatMessage2()
            reply.setRequestId(requestId ?: "")
            reply.setType(MessageType.REPLY)
            var replystatus = ReplyStatus.WAIT
            reply.setStatus(replystatus)
            this.mAdapter.addMessage(reply)
            this.mChatViewModel.updateReplyStatus(replystatus, "addUserQuest")
            scrollToBottom(true)
        }
    }

    /**
     * Empties the data, the attached child views and the recycled view pool, but the adapter stays
     * attached, so the view can be filled again.
     */
    fun release() {
        this.mAdapter.clearMessages()
        this.mHistoryBinding.chatList.removeAllViews()
        this.mHistoryBinding.chatList.removeAllViewsInLayout()
        this.mHistoryBinding.chatList.getRecycledViewPool().clear()
    }

    private fun initListeners() {
        // Clips the button's drawing to the outline of its background shape.
        mHistoryBinding.goToNewLineButton.clipToOutline = true
        mHistoryBinding.goToNewLineButton.setOnClickListener {
            AppLogger.log(tag, "on click scroll to New Message")
            scrollToBottom()
            GeniusEventHelper.event("videoChatBtns", "btnName" to "goToNewLineClk")
        }
        mHistoryBinding.chatList.setOnScrollChangeListener { _, _, _, _, _ ->
        }
        mHistoryBinding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Net vertical movement during one scroll; downward movement cancels upward movement,
            // and the value is reset when scrolling stops.
            var scrollDistance: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                AppLogger.log(tag, "chatListView newState:$newState")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // recyclerView 已经停止滚动
                    scrollDistance = 0
                    // Both flags are only logged.
                    val isTop = !mHistoryBinding.chatList.canScrollVertically(-1)
                    val isBottom = !mHistoryBinding.chatList.canScrollVertically(1)
                    AppLogger.log(tag, "chatListView isTop:$isTop  isBottom:$isBottom")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                AppLogger.log(tag, "chatListView onScrolled: dx:$dx, dy:$dy")
                // The button shows once upward movement outweighs downward movement by more than
                // dpToPx(20). Example: if that is 40 px, four scrolls of dy -12 sum to -48, and 48
                // > 40 shows the button.
                scrollDistance += dy
                // 检查是否滚动 dy < 0 表示向上滚动
                if (dy < 0) {
                    // 获取当前 scrollY 位置
                    val scrollY = recyclerView.scrollY
                    if (scrollDistance.absoluteValue > StatusBarUtils.dpToPx(20)) {
                        mHistoryBinding.goToNewLineButton.visibility = View.VISIBLE
                    }
                    AppLogger.log(tag, "chatListView scrollY:$scrollY, height:${recyclerView.height}")
                }
                // Reaching the bottom hides the button again. isBottomButtonHidden then returns
                // true, which turns auto-scroll back on.
                if (recyclerView.canScrollVertically(1).not()) {
                    mHistoryBinding.goToNewLineButton.visibility = View.INVISIBLE
                }
            }

        })
    }

    /**
     * Must be called before any other method. Without an item animator, the frequent whole-list
     * refreshes during streaming redraw without change animations.
     */
    fun initAdapter() {
        mAdapter = ChatAdapter()
        mHistoryBinding.chatList.layoutManager = LinearLayoutManager(mHistoryBinding.root.context)
        mHistoryBinding.chatList.adapter = mAdapter
        mHistoryBinding.chatList.itemAnimator = null
        initListeners()
        // Play and stop go to the view model's player, and a null player ignores them. Translate
        // sends the row's text, and a null message gives "", which requestTranslate ignores.
        mAdapter.setItemListener(object : ChatAdapter.ItemListener {
            override fun onPlay(position: Int, chatMessage: ChatMessage2?) {
                AppLogger.log(tag, "startPlayMessage $position,  $chatMessage")
                mChatViewModel.getPlayer()?.play(position, chatMessage)
            }

            override fun onStop(position: Int, chatMessage: ChatMessage2?) {
                AppLogger.log(tag, "startPlayMessage $position,  $chatMessage")
                mChatViewModel.getPlayer()?.stop(position, chatMessage)
            }

            override fun onTranslate(position: Int, chatMessage: ChatMessage2?) {
                requestTranslate(position, chatMessage?.getText() ?: "", chatMessage, null)
            }

        })
    }

    /**
     * Closes a reply that is still in progress as FINISH, reports that status and drops the
     * pending chunk. The scroll check is read before the refresh, and the scroll runs after the
     * same 200 ms delay used elsewhere.
     */
    fun onAllReplyFinish() {
        var lastMessage = this.mAdapter.getLastMessage()
        AppLogger.log(this.tag, "receiverAllReplyFinish $lastMessage")
        if (lastMessage == null || !lastMessage.isReplying()) {
            return
        }
        var shouldScrollToBottom = isBottomButtonHidden()
        var replystatus = ReplyStatus.FINISH
        lastMessage.setStatus(replystatus)
        this.mChatViewModel.updateReplyStatus(replystatus, "receiverAllReplyFinish")
        lastMessage.setPendingReply(null)
        this.mAdapter.notifyDataSetChanged()
        if (shouldScrollToBottom) {
            AppContextHolder.postDelayed({
                try {
                    this.scrollToBottom()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 200)
        }
    }

    /**
     * Cancels the reply in progress. If no chunk has arrived, the placeholder is removed and the
     * status is reported as null. Otherwise the received text is kept, and the status becomes
     * CANCEL unless it is already FINISH. Callers that add a message right afterwards pass false
     * to skip the extra whole-list refresh.
     */
    fun onReplyFinish(shouldNotify: Boolean = true) {
        var lastMessage = this.mAdapter.getLastMessage()
        if (lastMessage == null || !lastMessage.isReplying()) {
            return
        }
        var msg = "receiverReplyFinish $lastMessage"
        AppLogger.log(this.tag, msg)
        if (lastMessage.replies.size == 0) {
            this.mAdapter.removeWaitingItem()
            this.mChatViewModel.updateReplyStatus(null, "receiverReplyCancel")
        } else {
            lastMessage.setPendingReply(null)
            if (lastMessage.status != ReplyStatus.FINISH) {
                var replystatus = ReplyStatus.CANCEL
                lastMessage.setStatus(replystatus)
                this.mChatViewModel.updateReplyStatus(replystatus, "receiverReplyCancel")
            }
            this.mAdapter.updateMessage(lastMessage)
        }
        if (shouldNotify) {
            this.mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A chunk is accepted only when its requestId matches the last message; any other chunk is
     * logged and dropped. Each accepted chunk sets REPLYING.
     */
    fun onReplyMessage(reply: ChatReply) {
        var lastMessage = this.mAdapter.getLastMessage()
        if (lastMessage != null && reply.getRequestId() == lastMessage.requestId) {
            var shouldToScrollToBottom = this.isBottomButtonHidden()
            var msg = "receiverReplyMessage " + reply + " ThreadName:" + Thread.currentThread()
                .name + " shouldToScrollToBottom:$shouldToScrollToBottom"
            AppLogger.log(this.tag, msg)
            var replystatus = ReplyStatus.REPLYING
            lastMessage.setStatus(replystatus)
            this.mChatViewModel.updateReplyStatus(replystatus, "receiverReplyMessage")
            // Normal chunks are appended, e.g. text "Hel" plus content "lo" gives "Hello", and the
            // chunk is added to replies. A sensitive chunk replaces the whole text, switches the
            // type to SENSITIVE_REPLY and leaves replies holding just that chunk.
            if (reply.getType() != ReplyType.USER_SENSITIVE.value && reply.getType() != ReplyType.ROBOT_SENSITIVE.value) {
                lastMessage.setText(lastMessage.getText() + reply.getContent())
                lastMessage.setPendingReply(reply)
                lastMessage.replies.add(reply)
            } else {
                lastMessage.setPendingReply(null)
                lastMessage.setText(reply.getContent())
                lastMessage.setType(MessageType.SENSITIVE_REPLY)
                lastMessage.replies.clear()
                lastMessage.replies.add(reply)
            }
            // Records the type of the latest chunk, so a mixed stream keeps whichever type arrived
            // last.
            lastMessage.replyType = reply.getType()
            this.mAdapter.updateMessage(lastMessage)
            this.mAdapter.notifyDataSetChanged()
            if (shouldToScrollToBottom) {
                AppContextHolder.postDelayed({
                    try {
                        this.scrollToBottom()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 200)
            }
        } else {
            AppLogger.log(this.tag, "receiverReplyMessage not match invalid wait history record")
        }
    }

    /**
     * Passes straight through to the adapter.
     */
    fun setAutoScrollEnabled(isStart: Boolean) {
        mAdapter.setAutoScrollEnabled(isStart)
    }

    fun getAdapter(): ChatAdapter {
        return mAdapter
    }

    /**
     * Returns the message that reply, finish and translate calls act on; null when the list is
     * empty.
     */
    fun getCurrentMessage(): ChatMessage2? {
        return mAdapter.getLastMessage()
    }

    /**
     * INVISIBLE and GONE both count as hidden. A hidden button means the user is at the bottom,
     * which is the signal used for auto-scrolling.
     */
    fun isBottomButtonHidden(): Boolean {
        return mHistoryBinding.goToNewLineButton.visibility != View.VISIBLE
    }
}
