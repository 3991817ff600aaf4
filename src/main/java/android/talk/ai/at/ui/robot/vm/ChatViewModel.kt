package android.talk.ai.at.ui.robot.vm

import android.talk.ai.at.ui.robot.define.ReplyStatus
import android.talk.ai.at.ui.robot.view.ReplyPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.AppLogger
import model.ChatReply
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The robot chat's state: the replies queued for the avatar to speak (in order, the apology for a
 * late answer apart), the reply status, the player of stored replies and the use-limit flag.
 */
class ChatViewModel : ViewModel() {
    private val tag = "tagUnityChatViewModel"
    private val replies = ConcurrentLinkedQueue<ChatReply>()
    private val timeoutReplies = ConcurrentLinkedQueue<ChatReply>()
    private val turnText = StringBuilder()

    /** True when a request was refused for the user's free-use limit. */
    val useLimitLiveData = MutableLiveData<Boolean>()
    val userLimitResult: MutableLiveData<Boolean> get() = useLimitLiveData
    val replyStatusLiveData = MutableLiveData<ReplyStatus?>()

    var replyPlayer: ReplyPlayer? = null
    var inChat = false
        private set

    fun useLimitLiveData(): MutableLiveData<Boolean> = useLimitLiveData

    fun getPlayer(): ReplyPlayer? = replyPlayer

    fun updateReplyStatus(status: ReplyStatus?, from: String) {
        AppLogger.d(tag, "updateReplyStatus $status from:$from")
        replyStatusLiveData.postValue(status)
    }

    /** A new answer begins: what is left of the last one is not spoken. */
    fun clearReplies() {
        replies.clear()
        synchronized(turnText) { turnText.setLength(0) }
    }

    fun addReply(reply: ChatReply?) {
        reply ?: return
        replies.add(reply)
        synchronized(turnText) { turnText.append(reply.message ?: "") }
    }

    fun isReplyListEmpty() = replies.isEmpty()

    fun peekReply(): ChatReply? = replies.peek()

    fun pollReply(): ChatReply? = replies.poll()

    fun addTimeoutReply(reply: ChatReply?) {
        reply?.let { timeoutReplies.add(it) }
    }

    fun isTimeoutReplyEmpty() = timeoutReplies.isEmpty()

    fun peekTimeoutReply(): ChatReply? = timeoutReplies.peek()

    fun pollTimeoutReply(): ChatReply? = timeoutReplies.poll()

    fun clearTimeoutReplies() {
        timeoutReplies.clear()
    }

    /** The text of the current answer, the one translated when it ends. */
    fun translateConfig(): String = synchronized(turnText) { turnText.toString() }

    fun onEnterChat() {
        inChat = true
        clearReplies()
        clearTimeoutReplies()
    }

    fun onExitChat() {
        inChat = false
        clearReplies()
        clearTimeoutReplies()
        updateReplyStatus(null, "onExitChat")
    }
}
