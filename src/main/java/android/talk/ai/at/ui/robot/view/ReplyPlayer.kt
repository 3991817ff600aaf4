package android.talk.ai.at.ui.robot.view

import adapter.ChatAdapter
import android.talk.ai.at.ui.robot.define.PlayStatus
import com.unity3d.player.UnityPlayerApi
import databinding.ChatHistoryBinding
import logging.AppLogger
import model.ChatMessage2
import model.ChatReply

/**
 * Plays a stored robot reply again: the avatar speaks each of the row's reply pieces from its
 * saved audio, one after another. The avatar's speak-done (onSpeakDone) moves to the next piece.
 */
class ReplyPlayer(
    private val historyView: ChatHistoryView,
    private val historyBinding: ChatHistoryBinding,
    private val adapter: ChatAdapter,
    private val listener: PlayListener,
) {
    interface PlayListener {
        fun onPlayBegin(msg: ChatMessage2)

        fun onPlayEnd(msg: ChatMessage2)
    }

    private val tag = "tagUnityReplyPlayer"
    private var playing: ChatMessage2? = null
    private val queue = ArrayDeque<ChatReply>()
    private var ready = false

    fun initPlayer() {
        ready = true
    }

    fun prepare() {
        queue.clear()
        playing = null
        ready = true
    }

    fun isPlaying() = playing != null

    fun play(position: Int, msg: ChatMessage2?) {
        msg ?: return
        if (!ready || msg.replies.none { !it.audioPath.isNullOrEmpty() }) return
        stopPlay("play $position")
        listener.onPlayBegin(msg)
        playing = msg
        queue.addAll(msg.replies.filter { !it.audioPath.isNullOrEmpty() })
        playNext()
    }

    fun stop(position: Int, msg: ChatMessage2?) {
        if (msg != null && msg === playing) stopPlay("stop $position")
    }

    /** The avatar has finished a piece; true when it was one of this player's. */
    fun onSpeakDone(): Boolean {
        val msg = playing ?: return false
        if (queue.isEmpty()) {
            finish(msg)
        } else {
            playNext()
        }
        return true
    }

    private fun playNext() {
        val reply = queue.removeFirstOrNull() ?: return
        reply.playStatus = PlayStatus.PLAYING
        UnityPlayerApi.humanSpeakTalkByAudio(reply.message ?: "", reply.audioPath)
        adapter.notifyDataSetChanged()
    }

    private fun finish(msg: ChatMessage2) {
        msg.replies.forEach { it.playStatus = PlayStatus.DONE }
        playing = null
        adapter.notifyDataSetChanged()
        listener.onPlayEnd(msg)
    }

    fun stopPlay(from: String) {
        val msg = playing ?: return
        AppLogger.d(tag, "stopPlay from:$from")
        queue.clear()
        UnityPlayerApi.stopSpeak()
        finish(msg)
    }

    fun release() {
        queue.clear()
        playing = null
        ready = false
    }
}
