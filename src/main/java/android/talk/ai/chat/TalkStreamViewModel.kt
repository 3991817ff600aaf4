/*
 * Backs a streaming chat screen. It reads the talk info from an Intent, sends stream requests,
 * hands buffered chunks to a callback on the main thread, cancels in-flight calls and requests a
 * session shutdown. For each request, a fresh queue is seeded with a first buffer and a
 * main-thread consumer is launched. The network call is then started with callbacks that share the
 * same queue. Each call is kept in pendingCalls so that cancelCalls can cancel it later.
 */
package android.talk.ai.chat

import android.content.Intent
import android.talk.ai.base.activity.BaseViewModel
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
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call

open class TalkStreamViewModel : BaseViewModel() {
    private val talkInfo = MutableLiveData<AiTalkFromInfo?>()

    /**
     * Holds every call started by requestStreamRequest until cancelCalls clears the list.
     */
    val pendingCalls = ArrayList<Call>()


    private var firstTrackTime: Long = 0

    init {
        System.currentTimeMillis()
        System.currentTimeMillis()

    }

    fun readIntentInfo(intent: Intent): AiTalkFromInfo? {
        // The safe cast yields null when the extra is missing or is not an AiTalkFromInfo.
        talkInfo.value = intent.getSerializableExtra("EXTRA_TALK_INFO") as? AiTalkFromInfo
        talkInfo.value?.let {
            // Only fires for non-null info, so the hook never sees null.
            onInfoReceived(it)
        }
        return talkInfo.value
    }

    /**
     * Open hook for subclasses; it does nothing here.
     */
    open fun onInfoReceived(sessionInfo: AiTalkFromInfo) {
    }

    fun requestSessionShutdown(sessionCode: String, finish: () -> Unit) {
        val requestBound = StreamSessionShutDown(sessionCode)
        viewModelScope.launch(Dispatchers.IO) {
            // A failed request is ignored, so finish runs either way.
            runCatching { AiTalkRepository.retrofitServices.streamChatShutdown(requestBound) }
            // Runs on the IO dispatcher, so finish is not called on the main thread.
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
        // Seeds the queue with index 1 so the consumer has an entry to deliver before any network
        // chunk arrives.
        queue.add(StreamingBuffer(submitTime, streamingTrack, 1))
        val type = streamingTrack.type
        // The pacing delay comes from the track type; a type with no entry in the config gets 0
        // ms.
        val responseDelayTime = StreamingTrack.TYPE_DELAY_TIMES_CONFIG[type] ?: 0L
        if (type == 1) {
            firstTrackTime = submitTime
        }
        viewModelScope.launch(Dispatchers.Main) {
            respondStreamRequest(responseDelayTime, queue, callback)
        }

        // Both callbacks write into the same queue the consumer drains, each tagged with
        // submitTime.
        val call = AiTalkSteam.request(
            request,
            streamingTrack,
            RequestStreamRequestChunkCallback(queue, submitTime),
            RequestStreamRequestTrackCallback(queue, submitTime)
        )
        pendingCalls.add(call)
    }

    // Drains buffered stream chunks one at a time, paced by the track's delay; stops once the stream has ended.
    internal suspend fun respondStreamCalls(
        delayTime: Long,
        queue: ConcurrentLinkedDeque<StreamingBuffer>,
        callback: (StreamingTrack) -> Unit
    ) {
        // Loops by calling itself. An empty queue waits 500 ms and checks again. For example, with
        // delayTime 100 and entries in states 1, 1 and 3, the callback fires three times with a
        // 100 ms pause after each of the first two, and the function returns after the third.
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
                // The speaker/TTS feed of the chatting copy's screen (talkHolder, a
                // chat.chatting.TalkStateHandler) is left out: that screen is not built, and no
                // built caller sets a holder.
                Log.d("TAG_CHAT_GPT", "request-respond: $trackId -> $bufferingIndex = $bufferingText")
                // Removes the entry just delivered, so each chunk reaches the callback once.
                iterator.remove()
                // States 1 and 2 keep draining; any other state ends the loop.
                if (bufferState == 1 || bufferState == 2) {
                    delay(delayTime)
                } else return
            }
        } else delay(500L)
        respondStreamCalls(delayTime, queue, callback)
    }

    fun cancelCalls() {
        val currentTime = System.currentTimeMillis()
        // Cancels every pending call, then empties the list so they are not cancelled again.
        pendingCalls.iterator().let {
            while (it.hasNext()) {
                it.next().cancel()
            }
        }
        pendingCalls.clear()
    }

    fun getTalkInfo(): AiTalkFromInfo? {
        return talkInfo.value
    }


    fun getSessionCode(): String {
        // Returns an empty string when no talk info or session info has been read yet.
        return getTalkInfo()?.sessionInfo?.sessionCode ?: ""
    }
}
