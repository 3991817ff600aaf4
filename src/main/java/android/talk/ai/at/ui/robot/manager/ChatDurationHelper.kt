/*
 * Measures and reports WebSocket connection times and message round-trip times for the chat.
 * Callers mark a start (beginConnectWebSock, beginSendAndReceiverMsg), which starts a ChatTimer
 * entry keyed by a name or request id. They later mark an end (connectWebSockSuccess,
 * endSendAndReceiverMsg), which stops that entry and, if the record is valid, sends both an
 * analytics event and a server log. Two main-looper Handlers act as timeout watchdogs: 30 seconds
 * for connecting and 10 seconds for a response. All state lives in this singleton, so every caller
 * shares the timers and the remembered first-greeting request id.
 */
package android.talk.ai.at.ui.robot.manager

import android.os.Handler
import android.os.Looper
import android.talk.ai.at.ui.robot.define.ChatDurationEventType
import android.talk.ai.base.utils.ChatTimer
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.define.TimeDurationDefine
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.manager.GeniusWebSocketHelper
import android.talk.ai.data.network.request.GeniusChatDurationLogRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import logging.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ChatDurationHelper {
    private val TAG = "ChatDurationHelper"
    /**
     * Posts to the main looper, so the timeout callbacks always run on the main thread.
     */
    private val connectTimeoutHandler = Handler(Looper.getMainLooper())
    private val responseTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest request id flagged as a first greeting; a later first greeting overwrites
     * it.
     */
    private var firstRequestId = ""
    fun startConnectTimeoutTimer() {
        AppLogger.debug(TAG, "startConnectTimeoutTimer")
        // Clearing pending callbacks first means a repeated call restarts the 30 s countdown
        // instead of stacking a second timeout.
        connectTimeoutHandler.removeCallbacksAndMessages(null)
        val timeoutRunnable = Runnable { reportConnectTimeout() }
        connectTimeoutHandler.postDelayed(timeoutRunnable, 30000)
    }

    /**
     * responseCall runs only if 10 s pass without stopResponseTimer being called.
     */
    fun startConnectTimeoutResponseTimer(responseCall: () -> Unit) {
        AppLogger.debug(TAG, "startConnectTimeoutResponseTimer")
        responseTimeoutHandler.removeCallbacksAndMessages(null)
        val timeoutRunnable = Runnable { reportResponseTimeout(responseCall) }
        responseTimeoutHandler.postDelayed(timeoutRunnable, 10000)
    }

    private fun reportResponseTimeout(responseCall: () -> Unit) {
        // The reported duration is the fixed 10000 ms limit, not a measured time.
        reportWsTimeout("sendMsgTimeout", 10000L)
        reportChatDurationLogInfo(10000,ChatDurationEventType.RESPONSE_TIME_OUT.value.toString(), GeniusWebSocketHelper.getWsUrl(true))
        responseCall()
    }

    fun stopConnectTimeoutTimer(from: String) {
        AppLogger.debug(TAG, "stopConnectTimeoutTimer from:$from")
        connectTimeoutHandler.removeCallbacksAndMessages(null)
    }
    fun stopResponseTimer(from: String) {
        AppLogger.debug(TAG, "stopConnectTimeoutTimer from:$from")
        responseTimeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * isReconnect is only logged; first connects and reconnects are timed the same way.
     */
    fun beginConnectWebSock(isReconnect: Boolean) {
        AppLogger.debug(TAG, "beginConnectWebSock isReconnect：$isReconnect")
        // Starts the timer under the same key that connectWebSockSuccess stops.
        ChatTimer.start(TimeDurationDefine.websockConnect)
        startConnectTimeoutTimer();
    }
    fun beginSendAndReceiverMsg(requestId:String,isFirstGreet:Boolean) {
        AppLogger.debug(TAG, "beginSendAndReceiverMsg $requestId  isFirstGreet:$isFirstGreet")
        // The request id is the ChatTimer key, so endSendAndReceiverMsg must receive the same id
        // to get a matching record.
        ChatTimer.start(requestId)
        if(isFirstGreet){
            firstRequestId=requestId
        }
    }
    /**
     * Only cancels the watchdog: nothing is reported, and the websockConnect timer entry is not
     * stopped here.
     */
    fun connectWebSockFailed() {
        AppLogger.debug(TAG, "connectWebSockFailed  ")
        stopConnectTimeoutTimer("connectWebSockFailed")
    }

    fun connectWebSockSuccess() {
        AppLogger.debug(TAG, "connectWebSockSuccess  ")
        stopConnectTimeoutTimer("connectWebSockSuccess")
        val connectRecord = ChatTimer.stop(TimeDurationDefine.websockConnect)
        // Only valid records are reported, so no duration is sent when stop finds nothing usable.
        if (connectRecord.isInvalid.not()) {
            //上报 链接成功的时间
            reportWsTimeout("connecting", connectRecord.duration)
            reportChatDurationLogInfo(connectRecord.duration.toInt(),ChatDurationEventType.CONNECT_SUCCESS.value.toString(), GeniusWebSocketHelper.getWsUrl(true))
        }

    }

    fun disConnectWebSock() {
        AppLogger.debug(TAG, "disConnectWebSock  ")
        stopConnectTimeoutTimer("disConnectWebSock")
    }

    fun endSendAndReceiverMsg(requestId: String) {
        val record = ChatTimer.stop(requestId)
        AppLogger.debug(TAG, "endSendAndReceiverMsg  " + record.description)
        if (record.isInvalid.not()) {
            //上报发消息到收到消息的周期
             if(firstRequestId==requestId){
                 reportWsTimeout("firstMessage", record.duration)
                 reportChatDurationLogInfo(record.duration.toInt(),ChatDurationEventType.CHANGE_ROBOT.value.toString(), GeniusWebSocketHelper.getWsUrl(true))
            }else{
                 reportWsTimeout("sendAndReceive", record.duration)
                 reportChatDurationLogInfo(record.duration.toInt(),ChatDurationEventType.SEND_AND_RECEIVE_MSG.value.toString(), GeniusWebSocketHelper.getWsUrl(true))
            }
        }
    }

    /**
     * Runs 30 s after the last startConnectTimeoutTimer unless a stop call removed it first. It
     * reports the fixed 30000 ms limit.
     */
    private fun reportConnectTimeout() {
        AppLogger.debug(TAG, "startConnectTimeoutTimer  timeout ")
        reportWsTimeout("connectTimeout", 30000L)
        reportChatDurationLogInfo(30000, ChatDurationEventType.CONNECT_TIME_OUT.value.toString(), GeniusWebSocketHelper.getWsUrl(true))
    }


    /**
     * The URL is read through getWsUrl(true) each time a report is made.
     */
    fun reportWsTimeout(type: String, duration: Long) {
        GeniusEventHelper.event(
            "WSTimeout",
            Pair("type", type),
            Pair("url", GeniusWebSocketHelper.getWsUrl(true)),
            Pair("duration", duration)
        )
    }


    fun reportChatDurationLogInfo(duration: Int, eventType: String, linkUrl: String) {
        AppLogger.info(TAG, "begin reportChatDurationLogInfo duration:$duration  eventType:$eventType linkUrl:$linkUrl")
        // 通过协程在后台线程执行网络请求并获取结果
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val result = try {
                val responseClientNew = AiTalkRepository.retrofitServices
                // A null or non-numeric user id falls back to 0, so the request is still sent.
                val request = GeniusChatDurationLogRequest(duration, eventType, linkUrl, AiTalkAppInfo.getAITalkUserId()?.toLongOrNull() ?: 0L)
                val call = responseClientNew.reportChatDurationLog(request)

                val response = call
                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                // Either token error triggers logoutAndGoHome from this IO coroutine, then the
                // response is still returned for logging.
                if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()

                }
                response
            } catch (e: Exception) {
                // 捕获异常，返回错误信息
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Any exception becomes a synthetic response with code -1000 and the exception
                // message, so the main-thread logging below handles success and failure the same
                // way.
                GeniusResponse<String>(-1000, e.message)
            }

            // 切换回主线程
            withContext(Dispatchers.Main) {
                AppLogger.info(
                    TAG,
                    "reportChatDurationLogInfo result:" + Gson().toJson(result)
                )
                if (result.isSuccess()) {
                    AppLogger.debug(
                        TAG,
                        "reportChatDurationLogInfo success " + result.toErrString()
                    )
                } else {
                    AppLogger.debug(
                        TAG,
                        "reportChatDurationLogInfo failed  " + result.toErrString()
                    )
                }
            }
        }
    }

}
