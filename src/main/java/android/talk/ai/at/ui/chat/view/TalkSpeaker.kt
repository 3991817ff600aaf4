/*
 * Collects streamed reply text in a queue and hands it to the activity's speech playback in
 * pieces. handleStreamingBuffer forwards only type 1 tracks to receiveMessage, which queues the
 * text, sets isSpeaking and starts a handler loop that calls playMessage every 500 ms. playMessage
 * joins the whole queue and cuts it to the TextToSpeech input limit. When viewModel.enabled is
 * false it speaks only up to the last '.', '?', '!' or ';' and puts the rest back at the head of
 * the queue. A lifecycle pause sets paused, stops playback and clears the queue, and text that
 * arrives while paused is dropped.
 */
package android.talk.ai.at.ui.chat.view

import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.data.network.stream.StreamingBuffer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import java.util.ArrayDeque
import java.util.regex.Pattern
import logging.AppContext

class TalkSpeaker(
    private val activity: TalkActivityAiTalk,
    private val viewModel: TalkActivityViewModel
) : DefaultLifecycleObserver {

    private val tag = "${AppContext.tagPrefix()}Speaker"

    init {
        Log.i(tag, "init")
    }

    /**
     * 队列
     * 消息片段缓冲队列
     * 接收消息时暂存片段，播放时拼接
     */
    private val ttsQueue: ArrayDeque<String> = ArrayDeque()

    /**
     * 判断当前是否正在播放语音的标志。
     */
    private var isSpeaking = false
    private var paused = false
    private var pendingPlay = false

    fun playIfPending() {
        if (pendingPlay) playMessage()
    }

    fun pause() {
        paused = true
        stopPlayback()
    }

    fun resume() {
        paused = false
    }

    /**
     * Assigned by the init block at the end of the class; Kotlin runs initializers in textual
     * order, so that assignment comes after this null initializer and is not overwritten.
     */
    private var handler: Handler? = null

    fun playMessage(): Boolean {
        Log.i(tag, "begin playMessage: isSpeaking:$isSpeaking")
        // An empty queue ends the speaking state, which lets the handler loop stop and lets the
        // next received fragment start a new loop.
        if (ttsQueue.isEmpty()) {
            isSpeaking = false
            return false
        }
        // With tokenState 1 it returns before draining, so fragments keep building up in the queue
        // until the state changes.
        if (viewModel.tokenState?.value == 1) {
            Log.i(tag, "begin playMessage: isVoiceInputing return")
            return false
        }

        // Drains all fragments in arrival order into one string; any tail put back below uses
        // addFirst, so it stays ahead of fragments that arrive later.
        var unReadMessage = ""
        val iterator: MutableIterator<String> = ttsQueue.iterator()
        while (iterator.hasNext()) {
            unReadMessage += iterator.next()
            iterator.remove()
        }
        if (TextUtils.isEmpty(unReadMessage)) return false
        Log.i(tag, "unReadMessage $unReadMessage")

        // A text 500 characters over the limit keeps its first limit-many characters here and puts
        // the last 500 back at the head of the queue.
        if (unReadMessage.length > TextToSpeech.getMaxSpeechInputLength()) {
            ttsQueue.addFirst(
                unReadMessage.substring(TextToSpeech.getMaxSpeechInputLength())
            )
            unReadMessage = unReadMessage.substring(0, TextToSpeech.getMaxSpeechInputLength())
        }
        // Each single mark is matched; lastIndex ends just after the last mark and stays -1 when
        // there is none.
        val pattern = Pattern.compile("[.?!;]{1}")  // 词标点
        val matcher = pattern.matcher(unReadMessage)
        var lastIndex = -1
        while (matcher.find()) {
            Log.i(tag, "matcher start:" + matcher.start() + "  end: " + matcher.end())
            lastIndex = matcher.end()
        }
        if (!viewModel.enabled && lastIndex >= 0) {
            // "Hi. Yo" gives lastIndex 3, so "Hi." is spoken and " Yo" waits. The text is not
            // split only when the mark ends it.
            if (lastIndex != unReadMessage.length) {
                // 不带标点，等存满再播
                ttsQueue.addFirst(unReadMessage.substring(lastIndex))
                unReadMessage = unReadMessage.substring(0, lastIndex)
            }
            Log.i(tag, "Index of last punctuation mark: $lastIndex")
            if (!TextUtils.isEmpty(unReadMessage)) {
                Log.i(tag, "playMessage $unReadMessage")
                activity.startPlayStreamSpeakerMessage2(unReadMessage)
                return true
            }
        } else {
            // Reached when enabled is true or no mark was found: the whole text is spoken at once
            // only if isSpeaking is false, otherwise it goes back to the head of the queue.
            Log.i(tag, "No punctuation marks found.")
            if (!isSpeaking) {
                Log.i(tag, "playMessage $unReadMessage")
                activity.startPlayStreamSpeakerMessage2(unReadMessage)
                return true
            } else {
                ttsQueue.addFirst(unReadMessage)
            }
        }
        return false
    }


    /**
     * The queue is cleared after playback stops, so text received before the stop is never spoken
     * later; false is posted to sessionDetails, the opposite of the true posted when text is
     * queued.
     */
    fun stopPlayback() {
        activity.stopPlay2()
        viewModel.sessionDetails.postValue(false)
        ttsQueue.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
    }


    fun receiveMessage(buState: Int, bufferingText: String) {
        Log.i(tag, "isPause：$paused bufferState:$buState  receiveMessage: ${Gson().toJson(bufferingText)}")
        if (paused) return
        // State 1 stops playback and drops queued text, state 3 only clears isSpeaking so the loop
        // ends once the queue is empty, and any other state queues the text.
        when (buState) {
            1 -> {
                isSpeaking = false
                stopPlayback()
            }

            3 -> {
                isSpeaking = false
            }

            else -> {
                viewModel.sessionDetails.postValue(true)
                ttsQueue.add(bufferingText)
                if (!isSpeaking) {
                    Log.i(tag, "receiveMessage:  isSpeaking:$isSpeaking")
                    isSpeaking = true
                    // hasMessages(0) matches the what value 0 that a plain Message() carries, so
                    // only one delayed poll is pending at a time.
                    if (handler?.hasMessages(0) != true) handler?.sendMessageDelayed(Message(), 500)
                }
            }
        }
    }

    fun handleStreamingBuffer(it: StreamingBuffer) {
        val streamingTrack = it.streamingTrack
        if (streamingTrack.type == 1) {
            receiveMessage(
                streamingTrack.httpState,
                it.bufferingText
            )
        }
    }

    init {
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val isPlay = playMessage()
                // Keeps polling while isSpeaking holds or text is queued, unless text was played
                // and pendingPlay is set.
                if ((isSpeaking || ttsQueue.isNotEmpty()) && (!isPlay || !pendingPlay)) {
                    handler?.sendMessageDelayed(Message(), 500)
                }
            }
        }
    }

    /**
     * addPrefix adds SPEAK_ID once; stripPrefix uses replace, which also removes any later copies
     * of SPEAK_ID inside the id.
     */
    companion object {
        const val SPEAK_ID = "TalkSpeaker__"
        fun stripPrefix(playerId: String): String =
            if (playerId.startsWith(SPEAK_ID)) playerId.replace(SPEAK_ID, "")
            else playerId

        fun addPrefix(playerId: String): String =
            if (playerId.startsWith(SPEAK_ID)) playerId
            else SPEAK_ID + playerId

        fun hasPrefix(playerId: String): Boolean =
            playerId.startsWith(SPEAK_ID)
    }
}
