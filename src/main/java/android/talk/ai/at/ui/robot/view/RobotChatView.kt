/*
 * Runs one voice and text chat session with a robot character over a shared websocket and plays
 * the replies through a Unity avatar. initChatViews wires the click handlers, view models, speech
 * input, history and suggestion views, the websocket callback and the reply player. enterRobotChat
 * then registers the callback and connects, and exitRobotChat undoes that work. Outgoing requests
 * are built as UTF-8 JSON by sendRequestBinMessage. Incoming binary frames are split into JSON
 * text frames and audio frames: a text reply waits in pendingReply until its audio arrives, the
 * audio is saved to the cache, and the reply is queued and spoken; onSpeakStart and onSpeakDone
 * then drain the queues. currentRequestId, pendingReply, currentSpeakEnd and the connection flags
 * are shared across all of these paths, and initChatViews must run before enterRobotChat because
 * the lateinit view models are used throughout.
 */
package android.talk.ai.at.ui.robot.view

import android.os.Build
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.base.CountDownView
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.at.ui.main.MainUiStateViewModel
import android.talk.ai.at.ui.robot.define.ChatMessage
import android.talk.ai.at.ui.robot.define.ChatRequestMessageType
import android.talk.ai.at.ui.robot.define.ChatResponseMessageType
import android.talk.ai.at.ui.robot.define.MessageType
import android.talk.ai.at.ui.robot.define.PlayStatus
import android.talk.ai.at.ui.robot.define.ReplyStatus
import android.talk.ai.at.ui.robot.define.ReplyType
import android.talk.ai.at.ui.robot.dialog.BottomTopicDialog
import android.talk.ai.at.ui.robot.manager.ChatDurationHelper
import android.talk.ai.at.ui.robot.manager.RobotSpeechManager
import android.talk.ai.at.ui.robot.vm.ChatTimeIdleViewModel
import android.talk.ai.at.ui.robot.vm.ChatTimingReportModel
import android.talk.ai.at.ui.robot.vm.ChatTopicViewModel
import android.talk.ai.at.ui.robot.vm.ChatViewModel
import android.talk.ai.at.ui.robot.vm.TestPerformanceViewModel
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.CacheManager
import android.talk.ai.base.utils.AppUtils as ClickUtils
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusChangeWebSocketManager
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.manager.GeniusWebSocketHelper
import android.talk.ai.data.network.response.robot.AiRobot
import android.talk.ai.data.network.response.robot.AiTalkTopicDetail
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.layout.ClearScreenLayout
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.tts.TtsManager
import com.blankj.utilcode.util.GsonUtils
import android.talk.ai.base.service.SubFrom
import com.unity3d.player.BaseUnityPlayerActivity
import com.unity3d.player.UnityHumanMovementManager
import com.unity3d.player.UnityPlayerApi
import databinding.RobotChatBinding
import ioutils.StreamUtils
import logging.AppLogger
import model.ChatMessage2
import model.ChatReply
import model.RobotDefaults
import org.json.JSONObject
import popup.PopupBuilder
import android.talk.ai.at.StringRes as StringResources
import servicelocator.ServiceLocator
import subscription.SubRouter
import toast.ToastUtils2
import network.NetworkInfoHelper
import websocket.ChatSocketCallback
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.Paths
import java.util.UUID

/**
 * Binds the chat screen to one activity and observes its lifecycle. onPause tears the session
 * down, and onResume reconnects only while a robot chat is open.
 */
class RobotChatView(
    private val mBinding: RobotChatBinding,
    private val mainUiStateViewModel: MainUiStateViewModel,
    private val mTalkStreamViewModel: TalkStreamViewModel,
    private val mActivity: BaseUnityPlayerActivity
) : DefaultLifecycleObserver {


    private val logTag = "tagUnityChatView"

    /**
     * --------------------------------------------------------------------------------------
     * inputParameters
     * --------------------------------------------------------------------------------------
     */
    private lateinit var viewModel: ChatViewModel
    /**
     * These lateinit view models are assigned only in initViewModels, so calling any send or
     * lifecycle method before initChatViews throws UninitializedPropertyAccessException.
     */
    private lateinit var testPerformanceViewModel: TestPerformanceViewModel
    private lateinit var chatTimingModel: ChatTimingReportModel
    private lateinit var chatTopicViewModel: ChatTopicViewModel
    private lateinit var chatTimeIdleViewModel: ChatTimeIdleViewModel
    /**
     * Null outside a chat; every use falls back to RobotDefaults.defaultCode() or the default
     * voice name.
     */
    private var robot: AiRobot? = null
    /**
     * One instance is created in createWebSocketCallback, so enterRobotChat can remove and re-add
     * the same object without registering it twice.
     */
    private var webSocketCallback: ChatSocketCallback? = null
    /**
     * Set true in onResume and false in onPause, exitRobotChat and onDestroy; a dropped connection
     * is reconnected only while this is true.
     */
    private var needReconnect = false
    /**
     * True from onSpeakStart to onSpeakDone, so sendInterruptMessage can tell whether the avatar
     * is talking.
     */
    private var speaking = false
    private var speakController: SpeakController? = null

    private var chatHistoryView: ChatHistoryView? = null
    private var countDownView: CountDownView? = null
    private var chatSuggestView: ChatSuggestView? = null

    /**
     * Replaced on every successful send, INTERRUPT included, so text frames carrying an older
     * requestId are dropped in onMessage.
     */
    private var currentRequestId: String = UUID.randomUUID().toString()

    /**
     * Keeps userChatCntReport to once per entered chat; enterRobotChat and exitRobotChat reset it.
     */
    private var userChatCntReported = false
    /**
     * The first time-limit event opens the subscription page and sets this flag, and any later
     * event while it is set exits the chat instead.
     */
    private var timeLimitReached = false
    /**
     * Cleared when the server asks for a websocket switch, so connect failures during the switch
     * show no toast; onConnected, enterRobotChat and exitRobotChat set it back.
     */
    private var ready = true

    /**
     * --------------------------------------------------------------------------------------
     * initial chat Views
     * --------------------------------------------------------------------------------------
     */
    fun initChatViews(owner: GeniusBaseActivity) {
        // The order matters: initChatInput and initChatSuggest need viewModel from initViewModels.
        bindClickListeners()
        initViewModels(owner)
        initChatInput()
        initChatSuggest()
        createWebSocketCallback()
        setupSlideLayout()
        initCountDown()

        // initReplyPlayer runs last because it does nothing unless initChatSuggest has already
        // created chatHistoryView.
        initReplyPlayer()
    }

    private fun initCountDown() {
        mBinding.llCountDown.root.visibility = View.INVISIBLE
        // Timer taps are routed to onTimerClick through the method reference.
        countDownView = CountDownView(mBinding.llCountDown, this::onTimerClick)
    }


    private fun onTimerClick(from: SubFrom) {
        // Only a tap on the countdown is logged. Because its SubFrom is not ReachTimeLimit,
        // onReachedTimeLimit does not set timeLimitReached, so each tap opens the subscription
        // page again instead of exiting.
        if (from == SubFrom.ClickCountTime) {
            GeniusEventHelper.event("videoChatBtns",
                "btnName" to "timerClk"
            )
        }
        onReachedTimeLimit("from count download time", from)
    }

    private fun initViewModels(activity: GeniusBaseActivity) {
        AppLogger.d(logTag, "initViewModel")

        // The providers are scoped to the activity, so these instances are shared with anything
        // else that asks the same activity for them.
        viewModel =
            ViewModelProvider(activity)[ChatViewModel::class.java]
        testPerformanceViewModel =
            ViewModelProvider(activity)[TestPerformanceViewModel::class.java]
        chatTimingModel =
            ViewModelProvider(activity)[ChatTimingReportModel::class.java]
        chatTopicViewModel =
            ViewModelProvider(activity)[ChatTopicViewModel::class.java]


        // Null and false results are ignored; only true counts as reaching the limit.
        viewModel.userLimitResult.observe(activity) { result ->
            if (result == true) {
                onReachedTimeLimit("mUserLimitResult")
            }
        }

        // A false value clears timeLimitReached, so the next time limit opens the subscription
        // page again rather than exiting.
        chatTimingModel.limitReachedLiveData.observe(activity) { reached ->
            if (reached) {
                onReachedTimeLimit("mUserRightsExpired")
            } else {
                timeLimitReached = false
            }
        }

        chatTimingModel.countDownLiveData.observe(activity) { countDownTime ->
            AppLogger.d(logTag, "ChatTimingReportModel  receive countDownTime")
            // The ?. skips updates that arrive before initCountDown has set countDownView.
            countDownView?.updateCountDown(countDownTime)
        }



        chatTimingModel =
            ViewModelProvider(activity)[ChatTimingReportModel::class.java]
        chatTimeIdleViewModel =
            ViewModelProvider(activity)[ChatTimeIdleViewModel::class.java]
        // The idle view model is initialised before its two LiveData are observed. It drives the
        // greeting when the user stays silent and the end-session request.
        chatTimeIdleViewModel.init()
        chatTimeIdleViewModel.newGreetingLiveData.observe(activity) { result ->
            if (result) {
                sendNewGreetingMessage()
            }
        }
        chatTimeIdleViewModel.endSessionLiveData.observe(activity) { result ->
            if (result) {
                sendEndSessionMessage()
            }
        }

    }


    // ==================== send message to Server start ====================
    /**
     * Send a request message to the server.
     *
     * @param messageType The type of the message to send.
     * @param message The content of the message to send.
     * @return The request ID, or null if the socket is not connected.
     */

    private fun sendRequestBinMessage(
        messageType: ChatRequestMessageType,
        message: String,
    ): String? {
        // Each request gets its own id, which the server echoes back in TEXT_CONTENT frames.
        val requestId = UUID.randomUUID().toString()
        // The voice sent to the server follows the same fallback that enterRobotChat uses for
        // TtsManager.
        val voiceName = robot?.msVoiceName ?: AiTalkAppInfo.getDefaultVoiceName()
        // Build the request JSON that is sent to the server as bytes
        val sendText = """
            {
                "messageType": ${messageType.value},
                "message": ${JSONObject.quote(message)},
                "requestId": "${requestId}",
                "translate": true,
                "voiceSwitch" : true,
                "voiceName" : "${voiceName}"
            }
        """.trimIndent()

        AppLogger.d(logTag, "begin sendRequestBinMessage: $messageType $sendText")
        // When the socket is down the method returns null and leaves currentRequestId and the
        // response timer untouched; callers test the result with TextUtils.isEmpty.
        val isSocketConnected: Boolean = GeniusWebSocketHelper.isConnect()
        if (isSocketConnected) {
            // The id is stored before sending so that reply frames arriving right after the send
            // already match it.
            currentRequestId = requestId

            startResponseTimeOut(messageType)

            AppLogger.d(logTag, "sendRequestBinMessage success")
            GeniusWebSocketHelper.webSocketManager?.send(sendText.toByteArray(Charsets.UTF_8))
            // The send is recorded for the performance view model, tagged with the message type.
            testPerformanceViewModel.record("sendMessage(${messageType})")
        } else {
            return null
        }
        return requestId
    }

    /**
     * Requests a greeting with an empty message. The greeting placeholder is added to the history
     * and the tip button and speech input are held off until the reply finishes in
     * onReplyFinished.
     */
    private fun sendNewGreetingMessage() {
        AppLogger.i(logTag, "sendNewGreetingMessage")
        val requestId =
            sendRequestBinMessage(ChatRequestMessageType.NEW_GREETING, "")
        if (!TextUtils.isEmpty(requestId)) {
            // TextUtils.isEmpty is true for null, so requestId is non-null inside this branch.
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, false)
            chatHistoryView?.addGreet(requestId)
            mBinding.chatTip.isEnabled = false
            UnityHumanMovementManager.resetAllRunnable("sendNewGreetingMessage")

            speakController?.pauseInput("sendNewGreetingMessage")
        }
    }

    /**
     * Sent after the robot side of a reply or suggestion is flagged sensitive. It is like the
     * greeting, but it also stops the idle timer.
     */
    private fun sendRobotSensitiveGreetMessage(from: String) {
        AppLogger.i(logTag, "sendRobotSensitiveGreetMessage $from")
        val requestId =
            sendRequestBinMessage(ChatRequestMessageType.STATIC_TEXT, "")
        if (!TextUtils.isEmpty(requestId)) {
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, false)
            chatHistoryView?.addRobotSensitiveGreet(requestId)
            mBinding.chatTip.isEnabled = false
            UnityHumanMovementManager.resetAllRunnable("sendRobotSensitiveGreetMessage")

            speakController?.pauseInput("sendRobotSensitiveGreetMessage")
            chatTimeIdleViewModel.stopIdleTimer("sendRobotSensitiveGreetMessage")
        }
    }

    /**
     * Unlike the greeting, ending the session leaves speech input and the idle timer as they are.
     */
    private fun sendEndSessionMessage() {
        val requestId =
            sendRequestBinMessage(ChatRequestMessageType.END_SESSION, "")
        if (!TextUtils.isEmpty(requestId)) {
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, false)
            chatHistoryView?.addGreet(requestId)
            mBinding.chatTip.isEnabled = false
            UnityHumanMovementManager.resetAllRunnable("sendEndSessionMessage")
        }
    }
    /**
     * Send a chat message with the given ID and message content.
     *
     * @param hint The ID of the voice input session.
     * @param sentContent The content of the text message to send.
     */
    private fun sendChatMessage(hint: String, sentContent: String): Boolean {
        AppLogger.i(logTag, "sendChatMessage:$sentContent")
        // The interrupt goes out first and carries the old currentRequestId; the TEXT send then
        // replaces that id, so late frames for the earlier answer are discarded.
        sendInterruptMessage("sendChatMessage ")
        val requestId =
            sendRequestBinMessage(ChatRequestMessageType.TEXT, sentContent)
        // The result tells InputListener.onResults whether to mark user input as done on the
        // avatar.
        return if (!TextUtils.isEmpty(requestId)) {
            RobotSpeechManager.onSendMessage()
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, false)
            chatHistoryView?.addUserQuest(requestId, hint, sentContent)
            true
        } else {
            false
        }
    }

    /**
     * Avatar speech is stopped only while it is speaking or replies are still queued, but the
     * INTERRUPT request is always attempted, and it replaces currentRequestId when it goes out.
     */
    private fun sendInterruptMessage(from: String){
        AppLogger.d(logTag, "sendInterruptMessage  $from")
        if (speaking){
            UnityPlayerApi.stopSpeak()
        }else{
            if (!viewModel.isReplyListEmpty()){
                UnityPlayerApi.stopSpeak()
            }
        }
        sendRequestBinMessage(ChatRequestMessageType.INTERRUPT, currentRequestId)
    }

    /**
     * Announces the robot after connecting. This is the only send that passes true to
     * beginSendAndReceiverMsg.
     */
    private fun changeChatRobot(robotCode: String) {
        AppLogger.d(logTag, "changeChatRobot robot:$robotCode")
        val requestId =
            sendRequestBinMessage(ChatRequestMessageType.ROBOT, robotCode)
        if (!TextUtils.isEmpty(requestId)) {
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, true)
            chatHistoryView?.addGreet(requestId)
            mBinding.chatTip.isEnabled = false
            UnityHumanMovementManager.resetAllRunnable("sendChangeChatRobot")
        }
    }



    private fun changeTopic(topic: AiTalkTopicDetail) {
        AppLogger.i(logTag, "changeChatTopic topic:$topic ")
        // The response timer is stopped before the interrupt, so an earlier wait cannot fire the
        // timeout reply in the middle of the topic change.
        ChatDurationHelper.stopResponseTimer("changeChatTopic")
        sendInterruptMessage("changeChatTopic")
        val requestId =
            sendRequestBinMessage(
                ChatRequestMessageType.TOPIC,
                topic.code
            )
        if (!TextUtils.isEmpty(requestId)) {
            ChatDurationHelper.beginSendAndReceiverMsg(requestId!!, false)
            // The history label joins question and title; for example, question "How are you?" and
            // title "Daily" give "How are you? (Daily)".
            chatHistoryView?.addTopic(
                requestId,
                topic.question + " (" + topic.title + ")"
            )

            speakController?.pauseInput("changeTopic")

            chatTimeIdleViewModel.stopIdleTimer("changeTopic")
            stopSpeakIfPlaying()
            mBinding.chatTip.isEnabled = false
            viewModel.replyPlayer?.stopPlay("changeChatTopic")
            chatSuggestView?.stopSuggest("changeChatTopic")
            UnityHumanMovementManager.resetAllRunnable("changeChatTopic")
        }
    }
    /**
     * True once the server has finished the current answer. onSpeakDone calls onReplyFinished only
     * when the queue is empty and this is true.
     */
    private var currentSpeakEnd = true

    /**
     * A text reply waiting for its audio frame, matched by sessionId. It is cleared after the
     * audio is handed to Unity.
     */
    private var pendingReply: ChatReply? = null

    /**
     * INTERRUPT requests get no timeout. For every other request, the callback acts only if the
     * newest history message is still in WAIT, and it then speaks a fixed apology.
     */
    private fun startResponseTimeOut(messageType: ChatRequestMessageType) {
        if (messageType != ChatRequestMessageType.INTERRUPT) {
            ChatDurationHelper.startConnectTimeoutResponseTimer {
                val currentMessage = chatHistoryView?.getCurrentMessage()
                if (currentMessage?.replyStatus == ReplyStatus.WAIT) {
                    AppLogger.d(logTag, "startResponseTimeOut")
                    ChatDurationHelper.stopResponseTimer("ResponseTimeOut")

                    val chatReply = ChatReply()
                    chatReply.requestId = currentRequestId
                    chatReply.sessionId = currentRequestId
                    chatReply.message = "Please forgive me for not understanding what you said. Can you say it again？"

                    pendingReply = chatReply
                    // The cached clip is chosen per robot; for example, robot code "anna" gives
                    // send_mgs_timeout_anna.mp3. If that file is absent nothing is spoken, but
                    // pendingReply has already been replaced.
                    val fileName =
                        "send_mgs_timeout_" + (robot?.code ?: RobotDefaults.defaultCode()) + ".mp3"

                    val file = CacheManager.getCacheFilePath(fileName)
                    AppLogger.d(
                        logTag,
                        "checkFilePathExists--" + file + "--" + CacheManager.isFileExists(file)
                    )
                    if (CacheManager.isFileExists(file)) {
                        // The timeout reply goes into the separate timeout queue, which
                        // onSpeakStart and onSpeakDone check before the normal reply queue.
                        sendInterruptMessage("ResponseTimeOut")
                        viewModel.addTimeoutReply(pendingReply)
                        UnityPlayerApi.humanSpeakTalkByAudio("Please forgive me for not understanding what you said. Can you say it again？", file)
                    }
                }
            }
        }
    }
    // ==================== send message to Server end ====================

    // ==================== ai send message to  listener start  ====================

    private fun onWebSocketConnected() {
        // Reached from onConnected and also directly from enterRobotChat when the socket is
        // already up.
        AppLogger.d(logTag, "tagWebSocket has connected websocket success")
        webSocketConnected = true
        testPerformanceViewModel.record("Connected")

        val robotCode = robot?.code ?: RobotDefaults.defaultCode()
        changeChatRobot(robotCode)
        // The chat count is reported once per entered chat even if the socket reconnects several
        // times.
        if (!userChatCntReported) {
            chatTimingModel.userChatCntReport()
            userChatCntReported = true
        }

        // With the socket connected, the posted visibility update hides the loading layout and
        // shows the chat views.
        updateVisibility(0L)
        chatTimingModel.startPeriodicReport()

        chatTimeIdleViewModel.startIdleTimer("connectWebSocketSuccess")
        // The connection is up, so any pending websocket-switch task is cancelled.
        GeniusChangeWebSocketManager.removeTask("connectWebSocketSuccess")

    }


    /**
     * Makes the disconnect handling run once per connection; a second onDisconnect without a
     * connect in between returns early.
     */
    private var webSocketConnected = false
    private fun onWebSocketDisconnected() {
        //when ws disconnected ai need interrupt.
        AppLogger.d(
            logTag,
            "tagWebSocket disWebSocket hasWebSocket:$webSocketConnected, isNeedReconnect: ${needReconnect} hasNet:${NetworkInfoHelper.isNetworkConnected()}"
        )
        if (!webSocketConnected) {
            return
        }
        webSocketConnected = false

        chatTimingModel.endTimingReport()
        // Reconnection is attempted only while the screen is in the foreground and the device
        // reports a network.
        if (needReconnect && NetworkInfoHelper.isNetworkConnected()) {
            ChatDurationHelper.beginConnectWebSock(true)
            GeniusWebSocketHelper.reconnect()
        }
        updateVisibility(0L)
        sendInterruptMessage("disWebSocket")
        UnityPlayerApi.stopSpeak()
        speakController?.pauseInput("disWebSocket")
        viewModel.replyPlayer?.stopPlay("disWebSocket")
        chatSuggestView?.stopSuggest("disWebSocket")
        countDownView?.stopCountDown()

        chatTimingModel.stopTimingReport("disWebSocket")
        chatTimeIdleViewModel.stopIdleTimer("disWebSocket")

        // The network error toast appears only when the device is offline; other drops are silent
        // here.
        if (!NetworkInfoHelper.isNetworkConnected()) {
            ToastUtils2.show(StringResources.genius_net_error)
        }
    }


    private fun createWebSocketCallback() {

        webSocketCallback = object : ChatSocketCallback() {
            override fun onConnected() {
                super.onConnected()
                // A successful connect re-enables failure toasts after a server-requested switch.
                ready = true

                AppLogger.d(logTag, "tagWebSocket onConnected() called")
                chatTimingModel.startTimingReport("onConnected")
                onWebSocketConnected()
                ChatDurationHelper.connectWebSockSuccess()
            }

            override fun onDisconnect() {
                super.onDisconnect()
                AppLogger.d(logTag, "tagWebSocket onDisconnect() called")
                ChatDurationHelper.stopResponseTimer("onDisconnect")
                onWebSocketDisconnected()
                ChatDurationHelper.disConnectWebSock()
            }

            // Frame layout: byte 0 gives the kind, byte 1 must equal -0x01 (0xFF as a signed
            // byte), bytes 2 up to 0x26 (36 bytes) hold the session id as text, and the rest is
            // the payload. For example, a 100-byte frame carries a 62-byte payload.
            override fun onMessage(bytes: ByteBuffer, o: Any?) {
                super.onMessage(bytes, o)
                // The buffer's backing array is read whole, so the offsets below are counted from
                // the start of that array.
                val data = bytes.array()
                AppLogger.d(
                    logTag,
                    "tagWebSocket onMessage: onAudioMessage received size: " + data.size + " thread;" + Thread.currentThread().name
                )
                if (data.size > 2) {
                    val sessionIdData = data.copyOfRange(2, 0x26) // 2-0x26
                    val sessionId = String(sessionIdData, Charsets.UTF_8)
                    // Kind 0x00 is a JSON text frame; kind 0x01 further down is an audio frame.
                    if (data[0].toInt() == 0x00 && data[1].toInt() == -0x01) {
                        val subData = data.copyOfRange(0x26, data.size) // 0x26-data.length
                        val receivedMessage = String(subData, Charsets.UTF_8)
                        AppLogger.d(logTag, "received onTextMessage $receivedMessage")
                        // The payload is parsed with Gson, and type then selects one of the
                        // branches below.
                        val chatMessageObj = GsonUtils
                            .fromJson(receivedMessage, ChatMessage::class.java)
                        if (chatMessageObj.type == ChatResponseMessageType.CONTENT_BEGIN.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage CONTENT_BEGIN : $receivedMessage requestId:$sessionId"
                            )
                            // A new answer begins, so replies still queued from the previous
                            // answer are dropped.
                            currentSpeakEnd = false
                            viewModel.clearReplies()
                        } else if (chatMessageObj.type == ChatResponseMessageType.TEXT_CONTENT.value) {
                            val requestId = chatMessageObj.content.requestId
                            AppLogger.d(
                                logTag,
                                "received onTextMessage TEXT_CONTENT : $receivedMessage sessionId:$sessionId requestId:$requestId messageType:${chatMessageObj.content.messageType}"
                            )
                            // A requestId that does not match comes from a request replaced by a
                            // later send or interrupt.
                            if (requestId != currentRequestId) { //interrupt
                                AppLogger.d(
                                    logTag,
                                    "received onTextMessage: discard text message $sessionId $currentRequestId"
                                )
                                return
                            }
                            testPerformanceViewModel.record("receiveTextMessage($sessionId)")
                            val chatReply = ChatReply()
                            chatReply.requestId = requestId
                            chatReply.sessionId = sessionId
                            chatReply.message = chatMessageObj.content.message
                            chatReply.audioDuration = chatMessageObj.content.audioDuration
                            chatReply.messageType = chatMessageObj.content.messageType
                            // Sensitive replies carry no audio, so they are shown at once. A
                            // user-sensitive reply runs the full finish path; a robot-sensitive
                            // reply only finishes the history and then asks for a replacement
                            // STATIC_TEXT greeting.
                            if (chatReply.messageType == ReplyType.USER_SENSITIVE.value || chatReply.messageType == ReplyType.ROBOT_SENSITIVE.value) {
                                UnityPlayerApi.stopSpeak()
                                chatHistoryView?.onReplyMessage(chatReply)
                                //if reply Sensitive, we don't wait Audio.
                                if (chatReply.messageType == ReplyType.USER_SENSITIVE.value) {
                                    onReplyFinished()
                                } else {
                                    chatHistoryView?.onAllReplyFinish()
                                }
                                if (chatReply.messageType == ReplyType.ROBOT_SENSITIVE.value) {
                                    sendRobotSensitiveGreetMessage("ReplySensitive")
                                }
                                viewModel.updateReplyStatus(
                                    ReplyStatus.FINISH,
                                    "SENSITIVE"
                                )

                            } else {
                                // Ordinary text is held until its audio frame arrives.
                                pendingReply = chatReply
                            }
                        } else if (chatMessageObj.type == ChatResponseMessageType.CONTENT_END.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage  CONTENT_END : $receivedMessage requestId:$sessionId"
                            )
                            currentSpeakEnd = true
                            // At the end of the answer the history asks for a translation of the
                            // reply with this sessionId, using the view model's translate
                            // settings.
                            chatHistoryView?.translateReply(
                                sessionId,
                                viewModel.translateConfig()
                            )
                        } else if (chatMessageObj.type == ChatResponseMessageType.GPT_ERROR.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage GPT_ERROR : $receivedMessage requestId:$sessionId"
                            )
                        } else if (chatMessageObj.type == ChatResponseMessageType.SYNTHESIS_ERROR.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage SYNTHESIS_ERROR : $receivedMessage requestId:$sessionId"
                            )
                        } else if (chatMessageObj.type == ChatResponseMessageType.RISK_ERROR.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage RISK_ERROR : $receivedMessage requestId:$sessionId"
                            )
                            // A risk error is handled the same way as reaching the time limit.
                            onReachedTimeLimit("WebSocketError")
                        } else if (chatMessageObj.type == ChatResponseMessageType.SIGN_IN_ERROR.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage SIGN_IN_ERROR : $receivedMessage requestId:$sessionId"
                            )
                            // The chat is closed first, then the user is logged out and sent home.
                            exitRobotChat("SIGN_IN_ERROR")
                            GeniusUserManager.logoutAndGoHome()
                        } else if (chatMessageObj.type == ChatResponseMessageType.WEBSOCKET_RECONNECT.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage WEBSOCKET_RECONNECT : $receivedMessage requestId:$sessionId"
                            )
                            // The server supplies new websocket addresses. ready is cleared so
                            // connect failures during the switch stay silent.
                            val list = chatMessageObj.content.domainInfoList
                            ready = false
                            GeniusChangeWebSocketManager
                                .setWebSocketUrlList(list, "Server_Response")

                            GeniusEventHelper.event("ServerChangeWebSocket")

                        } else if (chatMessageObj.type == ChatResponseMessageType.BREAK.value) {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage BREAK : $receivedMessage requestId:$sessionId"
                            )
                        } else {
                            AppLogger.d(
                                logTag,
                                "received onTextMessage Other : $receivedMessage requestId:$sessionId"
                            )
                        }

                        // Recomputed after every text frame: only CONTENT_END, GPT_ERROR and
                        // SYNTHESIS_ERROR leave it true. For example, a TEXT_CONTENT frame sets it
                        // to false.
                        currentSpeakEnd =
                            chatMessageObj.type == ChatResponseMessageType.CONTENT_END.value || chatMessageObj.type == ChatResponseMessageType.GPT_ERROR.value || chatMessageObj.type == ChatResponseMessageType.SYNTHESIS_ERROR.value
                        // Generation and synthesis errors show a network error toast and are
                        // reported to RobotSpeechManager.
                        if (chatMessageObj.type == ChatResponseMessageType.GPT_ERROR.value ||
                            chatMessageObj.type == ChatResponseMessageType.SYNTHESIS_ERROR.value
                        ) {
                            ToastUtils2.show(
                                StringResources.genius_net_error
                            )
                            RobotSpeechManager.reportError("GPTError")
                        }
                    } else if (data[0].toInt() == 0x01 && data[1].toInt() == -0x01) {
                        testPerformanceViewModel.record("receiveAudioMessage($sessionId)")
                        AppLogger.d(logTag, "received onAudioMessage audioMessage sessionId: $sessionId")
                        //only handle the current session message.
                        if (sessionId != pendingReply?.sessionId) { //interrupt
                            AppLogger.d(logTag, "received onAudioMessage: discard audio message $sessionId $currentRequestId")
                            return
                        }
                        val byteArrayInputStream =
                            ByteArrayInputStream(
                                data.copyOfRange(0x26, data.size)
                            )
                        try {
                            // Below API 26 (O) the audio is neither saved nor played; only the
                            // input stream is closed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val root: String = AppContextHolder.getContext().cacheDir.absolutePath
                                // The file name is the current time in milliseconds, for example
                                // "/1700000000000.mp3" under the app's cache directory.
                                val fileName = String.format(
                                    "/%s.mp3", System.currentTimeMillis()
                                )
                                val savePath = root + fileName
                                // use closes the output file whether or not the copy throws.
                                val copied = Files.newOutputStream(Paths.get(savePath)).use { downloadFile ->
                                    StreamUtils.copy(byteArrayInputStream, downloadFile)
                                }
                                // Timers stop and playback starts only when the copy reports a
                                // non-zero result.
                                if (copied != 0) {
                                    //stop timer
                                    ChatDurationHelper.stopResponseTimer("ReplayComplete")
                                    ChatDurationHelper.endSendAndReceiverMsg(currentRequestId)
                                    //send message
                                    pendingReply?.let {
                                        it.audioPath = savePath
                                        // The reply is queued before Unity is asked to speak, so
                                        // onSpeakStart can peek at it.
                                        viewModel.addReply(pendingReply)
                                        UnityPlayerApi.humanSpeakTalkByAudio(it.message, savePath)
                                        AppLogger.d(
                                            logTag,
                                            "replyMessage " + it.message + ", path:$savePath"
                                        )
                                        // Clearing it makes any further audio frame for the same
                                        // session fail the sessionId check.
                                        pendingReply = null
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLogger.e(logTag, "received onAudioMessage: $e", true)
                        } finally {
                            // The input stream is closed on success, on failure and on the
                            // API-level skip alike.
                            StreamUtils.closeQuietly(byteArrayInputStream)
                        }
                    }
                }
            }

            override fun onConnectFailed(e: Throwable?) {
                super.onConnectFailed(e)
                ChatDurationHelper.connectWebSockFailed()
                // Connection failures are shown only while ready is set, which keeps them quiet
                // during a server-requested websocket switch.
                if (ready) {
                    if (NetworkInfoHelper.isNetworkConnected()) {
                        ToastUtils2.show(StringResources.genius_request_failed)
                    } else {
                        ToastUtils2.show(
                            StringResources.genius_net_error
                        )
                    }
                }
                AppLogger.d(
                    logTag,
                    """tagWebSocket onConnectFailed() called with: e = [$e]"""
                )
                RobotSpeechManager.reportError("WSError")
            }

        }
    }


    // ==================== ai message to  listener end  ====================

    // ==================== UI method start ====================
    fun stopSpeakIfPlaying() {
        // The two queues are checked separately, so stopSpeak may be called twice when both hold
        // replies.
        if (!viewModel.isReplyListEmpty()) {
            UnityPlayerApi.stopSpeak()
            viewModel.clearReplies()
        }
        if (!viewModel.isTimeoutReplyEmpty()) {
            UnityPlayerApi.stopSpeak()
            viewModel.clearTimeoutReplies()
        }
    }


    /**
     * The first call opens the subscription page through ServiceLocator, or does nothing if no
     * SubRouter is registered. Only the ReachTimeLimit source sets the flag; for example, a limit
     * from LiveData followed by RISK_ERROR makes the second call exit the chat.
     */
    private fun onReachedTimeLimit(from: String, fromWhere: SubFrom = SubFrom.ReachTimeLimit) {
        AppLogger.d(logTag, "onReachedTimeLimit from:$from $timeLimitReached")
        if (!timeLimitReached) {
            if (fromWhere == SubFrom.ReachTimeLimit) {
                timeLimitReached = true
            }
            val subRouter: SubRouter?  = ServiceLocator.get(SubRouter::class.java)
            subRouter?.openSubPage(mActivity, fromWhere)
        } else {
            exitRobotChat("onReachedTimeLimit")
        }
    }

    /**
     * Lets onResume reconnect and restart speech stats only while a chat is open.
     */
    private var inRobotChat = false
    /**
     * Requires initChatViews to have run. The callback is removed and re-added so it is registered
     * once. If the socket is already connected, onWebSocketConnected runs at once; otherwise it
     * runs from onConnected after the reconnect.
     */
    fun enterRobotChat(robot: AiRobot) {
        AppLogger.d(logTag, "enterRobotChat robot:${JsonUtils.toJson(robot)}", true)
        inRobotChat = true
        this.robot = robot
        userChatCntReported = false
        ready = true
        val robotCode = robot.code ?: RobotDefaults.defaultCode()
        GeniusEventHelper.event(
            "VideoChatSh",
            "PersonName" to robotCode
        )
        RobotSpeechManager.start()
        GeniusWebSocketHelper.initWebSocket()
        GeniusWebSocketHelper.webSocketManager?.removeCallback(webSocketCallback)
        GeniusWebSocketHelper.webSocketManager?.addCallback(webSocketCallback)
        if (GeniusWebSocketHelper.isConnect()) {
            onWebSocketConnected()
        } else {
            GeniusWebSocketHelper.reconnect()
        }

        // Set even while the connection is still pending, so a disconnect before the first
        // onConnected still runs the cleanup in onWebSocketDisconnected.
        webSocketConnected = true
        ChatDurationHelper.beginConnectWebSock(false)
        UnityHumanMovementManager.resetAllRunnable("enterRobotChat")
        updateVisibility(0L)

        mBinding.chatInputSwitch.isSelected = true

        // The connection monitor is active only during a chat in the foreground; onPause and
        // exitRobotChat turn it off.
        GeniusWebSocketHelper.webSocketManager?.connectionMonitor?.setActive(true)
        GeniusChangeWebSocketManager.resetData()
        viewModel.replyPlayer?.prepare()
        // The TTS voice uses the same fallback as the voiceName sent in each request.
        val voiceName = this.robot?.msVoiceName ?: AiTalkAppInfo.getDefaultVoiceName()
        TtsManager.setVoiceName(voiceName)
        speakController?.onEnterChat()
        viewModel.onEnterChat()
        mBinding.root.keepScreenOn = true
    }

    /**
     * Undoes enterRobotChat. The interrupt goes out while the socket may still be up, then the
     * callback is detached on disconnect, the players, timers and history are released, the
     * session fields are reset and the avatar is put back to STANDBY.
     */
    fun exitRobotChat(from: String) {
        AppLogger.d(logTag, "exitRobotChat from:$from", true)
        inRobotChat = false
        ready = true

        mBinding.root.keepScreenOn = false

        sendInterruptMessage("exitRobotChat")
        speakController?.pauseInput("exitRobotChat")

        mainUiStateViewModel.setChatShowing(false)
        // needReconnect is cleared before disconnecting, and the timing report is ended only when
        // the chat did not close because of the time limit.
        if (GeniusWebSocketHelper.isConnect()) {
            needReconnect = false
            if (!timeLimitReached) {
                chatTimingModel.endTimingReport()
            }
        }
        GeniusWebSocketHelper.disConnect(webSocketCallback)

        viewModel.replyPlayer?.stopPlay("exitRobotChat")
        chatSuggestView?.stopSuggest("exitRobotChat")
        countDownView?.stopCountDown()
        chatTimingModel.stopTimingReport("exitRobotChat")
        chatTimeIdleViewModel.stopIdleTimer("exitRobotChat")
        chatHistoryView?.release()
        ChatDurationHelper.stopResponseTimer("exitRobotChat")
        val robotCode = robot?.code ?: RobotDefaults.defaultCode()
        RobotSpeechManager.saveStats(robotCode)

        val code1 = robot?.code ?: RobotDefaults.defaultCode()
        RobotSpeechManager.reportStats(code1)

        // The slide layout is released on exit.
        mBinding.layoutStartup.release()

        GeniusChangeWebSocketManager.removeTask("exitRobotChat")
        GeniusWebSocketHelper.webSocketManager?.connectionMonitor?.setActive(false)
        viewModel.replyPlayer?.release()
        speakController?.onExitChat()
        viewModel.onExitChat()
        robot = null
        userChatCntReported = false
        timeLimitReached = false
        webSocketConnected = false
        UnityPlayerApi.stopSpeak()
        val type = UnityPlayerApi.ShowType.STANDBY
        UnityPlayerApi.setShowType(type)
        UnityHumanMovementManager.onHumanStatusChanged(type)

    }


    /**
     * The socket state is read when the posted runnable runs, not when this is called. The loading
     * layout is shown only if it is not already visible, so repeated offline updates change
     * nothing.
     */
    private fun updateVisibility(delayMillis: Long) {
        mBinding.layoutLoading.postDelayed({

            if (GeniusWebSocketHelper.isConnect()) {
                mBinding.layoutLoading.visibility = View.GONE
                mBinding.llCountDown.root.visibility = View.INVISIBLE
                mBinding.chatHistory.root.visibility = View.VISIBLE
                mBinding.chatRoot.visibility = View.VISIBLE
                mBinding.chatInput.root.visibility = View.VISIBLE
            } else if (mBinding.layoutLoading.visibility != View.VISIBLE) {
                mBinding.layoutLoading.visibility = View.VISIBLE
                mBinding.llCountDown.root.visibility = View.INVISIBLE
                mBinding.chatHistory.root.visibility = View.GONE
                mBinding.chatRoot.visibility = View.GONE
                mBinding.chatInput.root.visibility = View.GONE
            }
        }, delayMillis)
    }

    private fun bindClickListeners() {
        mBinding.layoutExitCall.setOnClickListener {
            GeniusEventHelper.event("videoChatBtns",
                "btnName" to "exitClk"
            )
            exitRobotChat("ivEndCall")
        }
        mBinding.chatInputSwitch.setOnClickListener {
            // isFastClick drops rapid repeat taps on each button.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            GeniusEventHelper.event("videoChatBtns",
                "btnName" to "transSwichClk"
            )

            // The selected state of the switch turns auto-scroll in the history on or off;
            // enterRobotChat starts it as selected.
            mBinding.chatInputSwitch.isSelected = !mBinding.chatInputSwitch.isSelected

            chatHistoryView?.setAutoScrollEnabled (mBinding.chatInputSwitch.isSelected)
        }
        mBinding.chatTip.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            GeniusEventHelper.event("videoChatBtns",
                "btnName" to "tipClk"
            )


            requestSuggest(false)
        }
        mBinding.chatTopic.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            GeniusEventHelper.event("videoChatBtns",
                "btnName" to "topicClk"
            )

            // The topic dialog opens only when the device reports a network.
            if (!NetworkInfoHelper.isNetworkConnected()) {
                ToastUtils2.show(StringResources.genius_net_error)
                return@setOnClickListener
            }
            val popup = PopupBuilder.PopupBuilderConfig(mActivity)
                .setDraggable(false)
                .setDestroyOnDismiss(true)
                .setShadowBackground(false)
                .create(
                    BottomTopicDialog(
                        mActivity,
                        robot?.code ?: RobotDefaults.defaultCode(),
                        chatTopicViewModel
                    ) { topicItem: AiTalkTopicDetail ->
                        if (topicItem.code == "Test Sensitive Reply") {
                            val requestId = UUID.randomUUID().toString()
                            sendChatMessage(requestId, topicItem.question)
                        }else if (topicItem.code == "Test Sensitive Suggest") {
                            requestSuggest(true)
                        }
                        else{
                            changeTopic(topicItem)
                        }

                    })
            popup.show()
        }

    }

    private fun setupSlideLayout() {
        // Sliding right clears the history and chat root from the screen; the attached
        // SlideListener does nothing on either event.
        mBinding.layoutStartup.setClearViews(mBinding.chatHistory.root, mBinding.chatRoot)
        mBinding.layoutStartup.setSlideDirection(ClearScreenLayout.SlideDirection.RIGHT)
        mBinding.layoutStartup.setOnSlideListener(SlideListener())
    }

    private fun initChatSuggest() {
        // The suggestion view shares the history view and its adapter, so suggestions appear in
        // the same list.
        val historyView = ChatHistoryView(viewModel, mTalkStreamViewModel, mBinding.chatHistory)
        this.chatHistoryView = historyView
        historyView.initAdapter()
        chatHistoryView?.let { history ->
            this.chatSuggestView = ChatSuggestView(viewModel, history, mBinding.chatHistory,
                history.getAdapter() ,
                object : ChatSuggestView.SuggestListener {
                    // Starting a suggestion cancels everything in progress: the response timer,
                    // the interrupt, the idle timer, playback and speech input.
                    override fun onSuggestStart(msg: ChatMessage2?) {
                        ChatDurationHelper.stopResponseTimer("beginSuggestRequest")
                        AppLogger.d(logTag, "beginSuggestRequest $msg")
                        sendInterruptMessage("beginSuggestRequest")
                        chatTimeIdleViewModel.stopIdleTimer("beginSuggestRequest")
                        stopSpeakIfPlaying()
                        mBinding.chatTip.isEnabled = false
                        viewModel.replyPlayer?.stopPlay("beginSuggestRequest")
                        chatHistoryView?.onReplyFinish(true)
                        UnityHumanMovementManager.resetAllRunnable("beginSuggestRequest")
                        speakController?.pauseInput("beginSuggestRequest")
                    }


                    override fun onSuggestSensitive(msg: ChatMessage2?) {
                        sendRobotSensitiveGreetMessage("SuggestSensitive")
                    }

                    override fun onSuggestFinish(msg: ChatMessage2?) {
                        AppLogger.d(logTag, "finishSuggestRequest $msg")
                        mBinding.chatTip.isEnabled = true
                        // Input is resumed only when TTS is not speaking; otherwise the later
                        // speech callbacks handle it.
                        if (!TtsManager.isSpeaking()) {
                            speakController?.resumeInput("finishSuggestRequest")
                        }
                        chatTimeIdleViewModel.startIdleTimer("finishSuggestRequest")
                        UnityHumanMovementManager.restartRandomMovement("finishSuggestRequest")
                    }
                })
        }
    }

    // ==================== voice input method start ====================

    private fun initChatInput() {
        // SpeakController reads viewModel, so initViewModels must already have run. The listener
        // below receives the input start, partial and final speech results, and the input end.
        speakController = SpeakController(viewModel, mBinding.chatInput)
        speakController?.setInputListener(object : InputListener {
            // Reset at each beginInput and set from the return value of sendChatMessage; it is
            // only logged afterwards.
            private var hasSendChatMessage = false
            override fun endInput(autoTalk: Boolean, finished: Boolean) {
                AppLogger.d(logTag, "endInput mHasSendChatMessage:$hasSendChatMessage")
                val currentMessage = chatHistoryView?.getCurrentMessage()
                // A null current message counts as not ended, so the tip is re-enabled and the
                // idle timer stopped.
                val isEnd = (currentMessage != null && currentMessage.isEnd)
                if (!isEnd) {
                    mBinding.chatTip.isEnabled = true
                    UnityHumanMovementManager.restartRandomMovement("endInput")
                    chatTimeIdleViewModel.stopIdleTimer("endPlay")
                }
            }

            override fun onResults(asrId: String, content: String?) {
                if (content != null) {
                    hasSendChatMessage = sendChatMessage(asrId, content)
                    if (hasSendChatMessage) {
                        UnityHumanMovementManager.onUserInputDone()
                    }
                    chatTimeIdleViewModel.stopIdleTimer("onResults")
                }
            }

            // Auto-talk input only tells the avatar to listen. Press-to-talk input also interrupts
            // the server, stops playback and suggestions, and stops the response timer.
            override fun beginInput(isAutoTalk: Boolean) {
                AppLogger.d(logTag, "beginInput isAutoTalk")

                hasSendChatMessage = false
                UnityHumanMovementManager.sendEventListen()

                if (!isAutoTalk) {
                    sendInterruptMessage("PressModeBeginInput")
                    chatTimeIdleViewModel.stopIdleTimer("PressModeBeginInput")
                    stopSpeakIfPlaying()
                    mBinding.chatTip.isEnabled = false
                    chatSuggestView?.stopSuggest("beginInput")
                    viewModel.replyPlayer?.stopPlay("beginInput")
                    chatHistoryView?.onReplyFinish(true)
                    UnityHumanMovementManager.resetAllRunnable( "beginInput not auto talk")
                    chatHistoryView?.scrollToBottom()

                    ChatDurationHelper.stopResponseTimer("press")
                }
            }

            override fun onPartialResults(asrId: String, text: String) {
                // Partial text is shown under the recognition id with no request id, marked as
                // partial.
                chatHistoryView?.addUserQuest(null, asrId, text, true)
                chatTimeIdleViewModel.stopIdleTimer("onPartialResults")
                mBinding.chatTip.isEnabled = false
                UnityHumanMovementManager.resetAllRunnable( "onPartialResults")
            }

        })
    }

    // ==================== suggest method start ====================
    private fun requestSuggest(isTest: Boolean) {
        // When the newest message is already a suggestion, no new request is made; the last list
        // item shakes instead. TranslateAnimation moves it 10 px, and CycleInterpolator(6f)
        // repeats that six times over 500 ms.
        val currentMessage = chatHistoryView?.getCurrentMessage()
        val isSuggest =
            currentMessage != null && currentMessage.type.value == MessageType.SUGGEST.value
        if (isSuggest) {
            chatHistoryView?.scrollToBottom()
            var itemCount = 0
            chatHistoryView?.getAdapter()?.let {
                itemCount  = it.itemCount
            }
            if (itemCount > 0) {
                val layoutManager =
                    mBinding.chatHistory.recentlyChatHistory.layoutManager
                // When the last item has no view yet, findViewByPosition returns null and no
                // animation runs.
                val lastChild = if (layoutManager != null) layoutManager.findViewByPosition(itemCount - 1) else null

                val animation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
                animation.interpolator = CycleInterpolator(6f)
                animation.duration = 500

                if (lastChild != null) {
                    lastChild.startAnimation(animation)
                }
            }
            return
        }

        if (!NetworkInfoHelper.isNetworkConnected()) {
            ToastUtils2.show(StringResources.genius_net_error)
            return
        }
        // isTest is passed on to ask for the test sensitive data.
        chatSuggestView?.requestSuggest(mTalkStreamViewModel, sendTestSensitiveDatas = isTest)
    }

    // ==================== suggest method end ====================

    private fun initReplyPlayer() {
        // The player is stored on the view model, which other code reaches through
        // viewModel.replyPlayer. Without a history view no player is created and those calls are
        // skipped.
        chatHistoryView?.let {
            viewModel.replyPlayer =
                ReplyPlayer(
                    it,
                    mBinding.chatHistory,
                    it.getAdapter(),
                    object : ReplyPlayer.PlayListener{
                        // Manual playback of a reply stops live avatar speech and interrupts the
                        // server before it starts.
                        override fun onPlayBegin(msg: ChatMessage2) {
                            ChatDurationHelper.stopResponseTimer("beginPlay")
                            speakController?.pauseInput("beginPlay")
                            chatTimeIdleViewModel.stopIdleTimer("beginPlay")
                            stopSpeakIfPlaying()
                            sendInterruptMessage("beginPlay")
                            chatHistoryView?.onReplyFinish(true)
                        }

                        override fun onPlayEnd(msg: ChatMessage2) {
                            speakController?.resumeInput("endPlay")
                            chatTimeIdleViewModel.startIdleTimer("endPlay")
                        }

                    })
            viewModel.replyPlayer?.initPlayer()
        }
    }

    // ==================== lieCycle method start ====================

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppLogger.d(logTag, "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AppLogger.d(logTag, "onResume")
        // Only an open chat reconnects here, but needReconnect and the connection monitor are
        // turned back on either way.
        if (inRobotChat) {
            if (!GeniusWebSocketHelper.isConnect()) {
                ChatDurationHelper.beginConnectWebSock(true)
                GeniusWebSocketHelper.reconnect()
            }
            RobotSpeechManager.start()
        }

        needReconnect = true
        GeniusWebSocketHelper.webSocketManager?.connectionMonitor?.setActive(true)
    }

    /**
     * Tears down input, playback and timers and disconnects, but keeps inRobotChat, so onResume
     * can reconnect the same chat.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        AppLogger.d(logTag, "onPause")

        sendInterruptMessage("onPause")

        chatTimeIdleViewModel.stopIdleTimer("onPause")
        countDownView?.stopCountDown()
        chatTimingModel.stopTimingReport("onPause")

        speakController?.pauseInput("onPause")
        UnityPlayerApi.stopSpeak()
        chatHistoryView?.removeWaitingReply()
        viewModel.replyPlayer?.stopPlay("onPause")
        ChatDurationHelper.stopResponseTimer("onPause")
        // Cleared before the disconnect, so onWebSocketDisconnected will not reconnect while the
        // screen is in the background.
        needReconnect = false
        if (GeniusWebSocketHelper.isConnect()) {
            GeniusWebSocketHelper.disConnect()
        }

        val name = robot?.code ?: RobotDefaults.defaultCode()
        RobotSpeechManager.saveStats(name)

        val code1 = robot?.code ?: RobotDefaults.defaultCode()
        RobotSpeechManager.reportStats(code1)
        GeniusWebSocketHelper.webSocketManager?.connectionMonitor?.setActive(false)
        GeniusEventHelper.event("goToBackgrounder")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppLogger.d(logTag, "onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        needReconnect = false

        // The reply player is released when the owner is destroyed, whether or not a chat is open.
        viewModel.replyPlayer?.release()
        AppLogger.d(logTag, "onDestroy")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLogger.d(logTag, "onCreate")
    }

    // ==================== lieCycle method end ====================
    // ==================== player callback  method start ====================
    internal fun onSpeakStart(message: String) {
        RobotSpeechManager.onSpeakStart(message)
        // The timeout queue has priority over the normal queue. Peeking leaves the reply queued
        // until onSpeakDone polls it.
        val it: ChatReply? =
            if (!viewModel.isTimeoutReplyEmpty()) viewModel.peekTimeoutReply() else viewModel.peekReply()
        if (it != null) {
            AppLogger.d(logTag, "onSpeakStart $message  ${JsonUtils.toJson(it)}")
            it.playStatus = PlayStatus.PLAYING;
            // The history and input updates are posted with runOnUiThread.
            AppContextHolder.runOnUiThread(Runnable {
                chatHistoryView?.onReplyMessage(it)
                speakController?.pauseInput("onSpeakStart")
            })

            testPerformanceViewModel.record("onSpeakStart");
        }
        speaking = true
    }

    /**
     * A reply from the timeout queue always ends the turn. A normal reply ends it only once the
     * queue is empty and the server has signalled the end through currentSpeakEnd.
     */
    internal fun onSpeakDone(message: String) {
        AppLogger.d(logTag, "onSpeakDone $message  currentSpeakEnd:$currentSpeakEnd")
        RobotSpeechManager.onSpeakDone(message)
        speaking  = false
        if (!viewModel.isTimeoutReplyEmpty()) {
            val it: ChatReply? = viewModel.pollTimeoutReply()
            AppContextHolder.runOnUiThread(Runnable {
                    chatHistoryView?.onSpeakDone(it)
                    viewModel.clearTimeoutReplies()
                    chatHistoryView?.updateTranslatedText(AppContextHolder.getContext()
                        .getString(StringRes.time_out_response))
            })
            currentSpeakEnd = true
            AppContextHolder.runOnUiThread(Runnable {
                onReplyFinished()
            })

        } else if (!viewModel.isReplyListEmpty()) {
            val it: ChatReply? = viewModel.pollReply()
            AppContextHolder.runOnUiThread(Runnable {
                chatHistoryView?.onSpeakDone(it)
            })
            // For example, when two replies are queued, the first onSpeakDone leaves one behind
            // and does nothing more; the second empties the queue and finishes the turn.
            if (viewModel.isReplyListEmpty() && currentSpeakEnd) {
                AppContextHolder.runOnUiThread(Runnable {
                    onReplyFinished()
                })
            }
        } else {
            AppLogger.d(logTag, "onSpeakDone reply list isEmpty")
        }
    }

    /**
     * After the last reply the chat exits if the idle timeout has passed; otherwise the history,
     * input and tip button are re-enabled and the idle timer restarts.
     */
    private fun onReplyFinished() {
        val timeLimitExceeded = chatTimeIdleViewModel.isIdleTimeout()
        if (timeLimitExceeded) {
            exitRobotChat("replyFinish")
        } else {
            chatHistoryView?.onAllReplyFinish()
            speakController?.resumeInput("onSpeakDone")
            mBinding.chatTip.isEnabled = true

            chatTimeIdleViewModel.restartIdleTimer("allSpeakDone")
            UnityHumanMovementManager.restartRandomMovement("replyFinish")
        }
    }

    /**
     * Both slide events are ignored; the layout itself hides and restores the views set in
     * setupSlideLayout.
     */
    private class SlideListener : ClearScreenLayout.OnSlideListener {
        override fun onCleared() {
        }

        override fun onRestored() {
        }


    }
}
