/*
 * Base ViewModel that reads the talk info from an Intent, reports a session as active or shut down
 * to the server, and streams a reply for a sent text. Session, scene and theme codes all come from
 * the loaded talk info, so loadTalkInfo should run before the request methods. startStreamRequest
 * queues a start buffer in a deque and starts a main-thread coroutine that drains the deque one
 * buffer at a time, pausing between buffers for a time set by the track type. Meanwhile the
 * network callbacks append text chunks and an end marker to the same deque. Each started Call is
 * kept until cancelAllCalls cancels it.
 */
package android.talk.ai.at.ui.base

import android.content.Intent
import android.talk.ai.at.ui.chat.data.ChatBufferStore
import android.talk.ai.at.ui.robot.define.ChatMessageContent
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.stream.AiTalkSteam
import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamActive
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.talk.ai.data.network.stream.active.request.StreamSessionShutDown
import android.talk.ai.base.activity.BaseViewModel
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import java.util.concurrent.ConcurrentLinkedDeque

open class TalkStreamViewModel : BaseViewModel() {

    private val tag = "tagChatTalkStreamViewModel"

    private val talkInfoLiveData = MutableLiveData<AiTalkFromInfo?>()

    private var startTime = System.currentTimeMillis()

    /**
     * Holds every Call started by startStreamRequest; cancelAllCalls cancels them all and clears
     * the list.
     */
    private val pendingCalls = ArrayList<Call>()

    /**
     * Start time of the latest request whose track type is 1; every drained buffer, of any track,
     * is stored in chatBufferStore under this key.
     */
    var firstTrackTime = 0L

    /**
     * When null, drained buffers only go to the callback and are not stored.
     */
    private var chatBufferStore: ChatBufferStore? = null
    fun setChatBufferStore(boStore: ChatBufferStore?) {
        this.chatBufferStore = boStore
    }

    /**
     * Takes the text between the first "#$@*" and the first "*@$#" and parses it as JSON; for
     * "x#$@*{..}*@$#" the JSON is "{..}". A missing marker, an empty span or a parse error gives
     * null, and only that null path is logged.
     */
    fun parseChatMessage(content: String): ChatMessageContent? {
        val start = content.indexOf("#$@*")
        val end = content.indexOf("*@$#")
        var message = ""
        // Makes the substring range valid: with start=2 the text begins at 6, so end=6 gives an
        // empty message and end<6 is skipped.
        if (start >= 0 && end >= start + "#$@*".length) {
            message = content.substring(start + "#$@*".length, end)
        }
        try {
            if (!TextUtils.isEmpty(message)) {
                return GsonUtils.fromJson(message, ChatMessageContent::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLogger.log(tag, "checkSensitiveMessage $message")
        return null
    }

    /*
     * 加载Bundle中传入的信息
     * */
    fun loadTalkInfo(intent: Intent): AiTalkFromInfo? {
        // The safe cast gives null when the extra is absent or of another type, and then
        // onTalkInfoLoaded is not called.
        talkInfoLiveData.value = intent.getSerializableExtra("EXTRA_TALK_INFO") as? AiTalkFromInfo

        talkInfoLiveData.value?.let { talkFromInfo ->
            onTalkInfoLoaded(talkFromInfo)
        }

        return talkInfoLiveData.value

    }

    /**
     * Hook for subclasses that runs only after non-null talk info is loaded; by default it does
     * nothing.
     */
    open fun onTalkInfoLoaded(aiTalkFromInfo: AiTalkFromInfo) {

    }

    fun getTalkInfo(): AiTalkFromInfo? {
        return talkInfoLiveData.value
    }

    fun getTalkInfoLiveData(): MutableLiveData<AiTalkFromInfo?> {
        return talkInfoLiveData
    }

    open fun getSessionCode(): String {
        // Empty string when there is no talk info or no session info.
        return getTalkInfo()?.sessionInfo?.sessionCode ?: ""
    }

    /**
     * Sends the scene code, session code and talk source on the IO dispatcher. An incorrect or
     * expired token logs the user out. The session code is saved as the last active one after any
     * outcome, including an exception.
     */
    fun requestSessionActive(sessionCode: String) {
        val streamActive = StreamActive(
            getTalkInfo()?.talkInfo?.sceneCode,
            sessionCode,
            getTalkInfo()?.talkFrom
        )
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            //接收异常处理
            try {
                val response = AiTalkRepository.retrofitServices.streamChatActive(
                    streamActive
                )

                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")

                //token失效
                if (response?.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    response?.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }


            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
            }
            withContext(Dispatchers.Main) {
                AiTalkRepository.useSharePrefs()
                    .putString("SP_KEY_LAST_ACTIVE_SESSION_CODE", sessionCode)
            }
        }
    }

    /**
     * Sends the shutdown, handles token errors the same way as requestSessionActive, then runs
     * finish on the main thread whether the call succeeded or threw.
     */
    fun requestSessionShutdown(sessionCode: String?, finish: () -> Unit = {}) {
        val streamSessionShutDown = StreamSessionShutDown(sessionCode)

        AppLogger.log(tag, "requestSessionShutdown sessionCode:$sessionCode")

        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            try {
                val response = AiTalkRepository.retrofitServices.streamChatShutdown(
                    streamSessionShutDown
                )

                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")

                //token失效
                if (response?.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    response?.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }

            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
            }

            withContext(Dispatchers.Main) {
                // Runs finish 500 ms later in viewModelScope, so if the ViewModel is cleared
                // during that delay, finish never runs.
                viewModelScope.launch {
                    delay(500)
                    finish.invoke()
                }
            }

        }
    }

    open fun requestStreamWithTheme(sendText: String, streamingTrack: StreamingTrack, bufferCallback: (StreamingTrack) -> Unit) {
        // Uses the loaded session code and theme code, with an empty theme code when none is
        // loaded.
        val request = StreamRequest(sendText, getSessionCode(), getTalkInfo()?.talkInfo?.themeCode ?: "", AiTalkAppInfo.getAITalkUserId())

        AppLogger.log(tag, "requestStream1 request:${JsonUtils.toJson(request)}")

        startStreamRequest(request, streamingTrack, bufferCallback)
    }

    open fun requestStreamWithCode(sendText: String, code: String?, streamingTrack: StreamingTrack, bufferCallback: (StreamingTrack) -> Unit) {
        // Sends no session code and puts code where requestStreamWithTheme puts the theme code.
        val request = StreamRequest(sendText, null, code, AiTalkAppInfo.getAITalkUserId())

        AppLogger.log(tag, "requestStream2 request:${JsonUtils.toJson(request)}")

        startStreamRequest(request, streamingTrack, bufferCallback)
    }

    fun startStreamRequest(
        streamRequest: StreamRequest,
        streamingTrack: StreamingTrack,
        bufferCallback: (StreamingTrack) -> Unit
    ) {
        AppLogger.log("TAG_AI_BACKEND", "request-start: $streamingTrack")
        val tsStart = System.currentTimeMillis()

        val streamingTrackCalls = ConcurrentLinkedDeque<StreamingBuffer>()
        // The state-1 buffer is queued before the network call so the drainer first delivers a
        // start event for the track.
        StreamingBuffer(tsStart, streamingTrack, 1).also {
            streamingTrackCalls.add(it)
        }

        // Track types missing from the config map get no pause between delivered buffers.
        val tsUnitDelay = StreamingTrack.TYPE_DELAY_TIMES_CONFIG[streamingTrack.type] ?: 0L

        if (streamingTrack.type == 1) {
            firstTrackTime = tsStart
        }

        // The drainer starts before the request exists. It polls an empty deque every 500 ms until
        // chunks arrive.
        viewModelScope.launch(Dispatchers.Main) {
            responseStreamCallsSync(tsUnitDelay, streamingTrackCalls, bufferCallback)
        }

        // The chunk callback queues state-2 buffers with their index and text, and the end
        // callback queues one state-3 buffer. They share the deque with the main-thread drainer,
        // which is why a concurrent deque is used.
        val call = AiTalkSteam.request(
            streamRequest,
            streamingTrack,
            { index, bufferText, bufferingTrack ->
                StreamingBuffer(tsStart, bufferingTrack, 2, index, bufferText).also {
                    streamingTrackCalls.add(it)
                }
            },
            { bufferingTrack ->
                StreamingBuffer(tsStart, bufferingTrack, 3).also {
                    streamingTrackCalls.add(it)
                }
            },
        )

        pendingCalls.add(call)
    }

    /**
     * Delivers the head buffer, stores it, removes it, and then, for states 1 and 2, waits
     * tsUnitDelay and calls itself again. With a 50 ms delay and a queue of start, chunk0, chunk1,
     * end, it delivers four callbacks about 50 ms apart and stops after end.
     */
    private suspend fun responseStreamCallsSync(
        tsUnitDelay: Long,
        streamingTrackCalls: ConcurrentLinkedDeque<StreamingBuffer>,
        bufferCallback: (StreamingTrack) -> Unit,
    ) {

        val streamingBuffer = streamingTrackCalls.firstOrNull()
        // If an end buffer never arrives, this polling goes on until viewModelScope is cancelled.
        if (null == streamingBuffer) {
            // Wait and poll again while the queue is empty.
            delay(500)
            responseStreamCallsSync(tsUnitDelay, streamingTrackCalls, bufferCallback)
            return
        }
        val trackId = streamingBuffer.trackId
        val bufferingState = streamingBuffer.bufferingState
        val bufferingIndex = streamingBuffer.bufferingIndex
        val bufferingText = streamingBuffer.bufferingText

        // The callback gets the buffer's track updated with this buffer's state, index and text.
        val newestBufferCallback = streamingBuffer.streamingTrack.withHttpState(streamingBuffer.bufferingState).withBuffer(bufferingIndex,bufferingText)
        bufferCallback.invoke(newestBufferCallback)

        chatBufferStore?.put(firstTrackTime, streamingBuffer)

        AppLogger.log("TAG_AI_BACKEND", "request-respond: $trackId -> $bufferingIndex = $bufferingText")

        // The buffer is removed only after delivery, so the next call finds the following buffer
        // at the head.
        streamingTrackCalls.remove(streamingBuffer)

        // State 3, or any other state, ends the drain loop.
        when (bufferingState) {
            1 -> {
                delay(tsUnitDelay)
                responseStreamCallsSync(tsUnitDelay, streamingTrackCalls, bufferCallback)
            }

            2 -> {
                delay(tsUnitDelay)
                responseStreamCallsSync(tsUnitDelay, streamingTrackCalls, bufferCallback)
            }
        }
    }

    /**
     * Cancels the network calls and resets startTime. It does not stop the drainer coroutines,
     * which keep running until their end buffer or until the scope is cancelled.
     */
    fun cancelAllCalls() {
        startTime = System.currentTimeMillis()
        val iterator = pendingCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next()
            call.cancel()
        }
        pendingCalls.clear()
    }

}
