package android.talk.ai.chat

import android.content.Intent
import android.os.Message
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.chat.chatting.TalkStateHandler
import android.talk.ai.chat.chatting.funcs.TalkSpeakerCallback
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.talk.ai.data.network.stream.AiTalkSteam
import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.talk.ai.data.network.stream.active.request.StreamSessionShutDown
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import app.tts.TtsManager

open class TalkStreamViewModel : BaseViewModel() {
    private val talkInfo = MutableLiveData<AiTalkFromInfo?>()

    val pendingCalls = ArrayList<Call>()


    private var firstTrackTime: Long = 0

    init {
        System.currentTimeMillis()
        System.currentTimeMillis()

    }

    fun readIntentInfo(intent: Intent): AiTalkFromInfo? {
        // onInfoReceived fires only when the extra is present and is an AiTalkFromInfo.
        talkInfo.value = intent.getSerializableExtra("EXTRA_TALK_INFO") as? AiTalkFromInfo
        talkInfo.value?.let {
            onInfoReceived(it)
        }
        return talkInfo.value
    }

    open fun onInfoReceived(sessionInfo: AiTalkFromInfo) {
    }

    fun requestSessionShutdown(sessionCode: String, finish: () -> Unit) {
        val requestBound = StreamSessionShutDown(sessionCode)
        // finish runs on the IO dispatcher after the shutdown request returns, so UI work inside
        // it must switch threads.
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.request(requestBound)
            finish()
        }
    }

    fun sendStreamRequest(
        sendText: String,
        sessionCode: String,
        streamingTrack: StreamingTrack,
        callback: (StreamingTrack) -> Unit,
    ) {
        val requestBound = StreamRequest(sendText, null, sessionCode, AiTalkAppInfo.getAITalkUserId())
        requestStreamRequest(requestBound, streamingTrack, callback)
    }

    fun requestStreamRequest(request: StreamRequest, streamingTrack: StreamingTrack, callback: (StreamingTrack) -> Unit) {
        Log.d("TAG_CHAT_GPT", "request-start: $streamingTrack")
        val submitTime = System.currentTimeMillis()
        val queue = ConcurrentLinkedDeque<StreamingBuffer>()
        // Seeds the queue with a state-1 buffer so the callback fires at once, before any network
        // data arrives.
        queue.add(StreamingBuffer(submitTime, streamingTrack, 1))
        val type = streamingTrack.type
        // Track types missing from the config are paced with no delay.
        val responseDelayTime = StreamingTrack.TYPE_DELAY_TIMES_CONFIG[type] ?: 0L
        // Only type-1 requests move firstTrackTime. Speech and playing-state updates below follow
        // only the most recent type-1 request.
        if (type == 1) {
            firstTrackTime = submitTime
        }
        // Draining runs on Main, so the callback and speaker updates run on the main thread. The
        // network callbacks only append to the concurrent queue.
        viewModelScope.launch(Dispatchers.Main) {
            respondStreamCalls(responseDelayTime, queue, callback)
        }

        val call = AiTalkSteam.request(
            request,
            streamingTrack,
            { track, state, index, text -> queue.add(StreamingBuffer(submitTime, track, state, index, text)) },
            { track, state -> queue.add(StreamingBuffer(submitTime, track, state)) }
        )
        pendingCalls.add(call)
    }

    // Drains buffered stream chunks one at a time, paced by the track's delay; stops once the stream has ended.
    private suspend fun respondStreamCalls(
        delayTime: Long,
        queue: ConcurrentLinkedDeque<StreamingBuffer>,
        callback: (StreamingTrack) -> Unit
    ) {
        // Handles one buffer per pass and then calls itself again. The loop ends only when a
        // buffer's state is something other than 1 or 2. An empty queue is polled again after 500
        // ms.
        val iterator = queue.iterator()
        if (iterator.hasNext()) {
            iterator.next().let {
                val trackId = it.trackId
                val bufferState = it.bufferingState
                val bufferingIndex = it.bufferingIndex
                val bufferingText = it.bufferingText

                callback(
                    it.streamingTrack
                        .withHttpState(it.bufferingState)
                        .withBuffer(bufferingIndex, bufferingText)
                )
                talkHolder?.run {
                    if (it.trackId == firstTrackTime && it.streamingTrack.type == 1) {
                        activity.funcPresenter?.run {
                            // Index of the last message item. With no messageData this is 0.
                            val bufferLastIndex = (messageData?.itemCount ?: 1) - 1
                            if (lastPosition != bufferLastIndex) {
                                currentPosition = bufferLastIndex
                                if (!TtsManager.instance.isSpeaking())
                                    setPlayingState(bufferLastIndex, 1, false)
                            }
                        }
                        activity.speaker?.run {
                            if (it.streamingTrack.type == 1) {
                                val receiveState = it.streamingTrack.httpState
                                val receiveMessage = it.bufferingText
                                Log.i(tag, "isPause：$isPaused bufferState:$receiveState  receiveMessage: ${Gson().toJson(receiveMessage)}")
                                if (!isPaused) {
                                    val queue = messageQueue
                                    val viewModelInst = viewModel
                                    // State 1 resets speech: it stops TTS, marks the result
                                    // incorrect and drops any queued text. State 3 only clears
                                    // isSpeaking. Every other state queues the text.
                                    when (receiveState) {
                                        3 -> {
                                            isSpeaking = false
                                        }
                                        1 -> {
                                            isSpeaking = false
                                            TtsManager.instance.stop()
                                            viewModelInst?.correctResult?.postValue(false)
                                            queue.clear()
                                        }
                                        else -> {
                                            viewModelInst?.correctResult?.postValue(true)
                                            queue.add(receiveMessage)
                                            if (!isSpeaking) {
                                                Log.i(tag, "receiveMessage:  isSpeaking:$isSpeaking")
                                                // The TTS listener is registered once per speaker
                                                // and then reused.
                                                if (speakerCallback == null) {
                                                    speakerCallback = TalkSpeakerCallback(this)
                                                    TtsManager.instance.addListener(speakerCallback)
                                                }
                                                isSpeaking = true
                                                // Starts playback after 500 ms, only when nothing is
                                                // already speaking. Later chunks just join the
                                                // queue.
                                                handler?.sendMessageDelayed(Message(), 500)
                                            }
                                        }
                                    }
                                }


                            }
                        }
                    }
                }
                Log.d("TAG_CHAT_GPT", "request-respond: $trackId -> $bufferingIndex = $bufferingText")
                // Removed only after dispatch, so a buffer is never emitted twice.
                iterator.remove()
                // States 1 and 2 mean more data may follow. Any other state ends the drain.
                if (bufferState == 1 || bufferState == 2) {
                    delay(delayTime)
                } else return
            }
        } else delay(500L)
        respondStreamCalls(delayTime, queue, callback)
    }

    fun cancelCalls() {
        val currentTime = System.currentTimeMillis()
        pendingCalls.iterator().let {
            while (it.hasNext()) {
                it.next().cancel()
            }
        }
        // Cleared after cancelling so that later cancels do not touch finished calls.
        pendingCalls.clear()
    }

    open var talkHolder: TalkStateHandler? = null
    fun getTalkInfo(): AiTalkFromInfo? {
        return talkInfo.value
    }


    fun getSessionCode(): String {
        // Returns an empty string when no session info has been read.
        return getTalkInfo()?.sessionInfo?.sessionCode ?: ""
    }
}
