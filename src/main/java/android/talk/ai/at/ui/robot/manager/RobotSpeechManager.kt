package android.talk.ai.at.ui.robot.manager

import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import logging.AppLogger

/**
 * Conversation statistics of the chats, sent through GeniusEventHelper with the event and property
 * names of AiTalkAnalytics.
 *
 * Text chat (TalkActivityAiTalk, TalkRecyclerView): the page shown with its source, each request to
 * the tutor and each reply, tagged with the tutor's name once it is known.
 *
 * Video chat with a robot (RobotChatView): start() opens a segment (on entering the chat and on
 * resume), onSendMessage() counts the user's messages, onSpeakStart/onSpeakDone add up the time the
 * robot speaks, saveStats() closes the segment (on pause and on exit) and reportStats() sends the
 * closed segment once. Errors are sent at once as VideoChatMsgFail.
 */
object RobotSpeechManager {

    private const val TAG = "RobotSpeechManager"

    /**
     * One closed video chat segment, kept by saveStats until reportStats sends it.
     */
    private class Stats(
        val robotCode: String,
        val startTime: Long,
        val lengthSec: Long,
        val sendCount: Int,
        val speakSec: Long
    )

    private var tutorName: String? = null

    // 0 when no segment is open.
    private var segmentStart = 0L
    private var sendCount = 0
    // 0 while the robot is silent.
    private var speakStart = 0L
    private var speakMillis = 0L
    private var saved: Stats? = null

    // ==================== text chat ====================

    /**
     * The tutor of the text chat; it tags the request and reply events that follow.
     */
    @Synchronized
    fun setTutor(name: String) {
        AppLogger.debug(TAG, "setTutor $name")
        tutorName = name
    }

    /**
     * The chat page was shown; page is one of the AiTalkAnalytics.CHAT_FROM_* sources.
     */
    fun reportPage(page: String) {
        AppLogger.debug(TAG, "reportPage $page")
        GeniusEventHelper.event(
            AiTalkAnalytics.EVT_CHAT_ROOM_PG_SH,
            AiTalkAnalytics.PROP_FROM to page
        )
    }

    /**
     * A request was sent to the tutor; paired with onReply.
     */
    fun onRequest() {
        AppLogger.debug(TAG, "onRequest")
        GeniusEventHelper.event(AiTalkAnalytics.EVT_SEND_MESSAGE_REQ, *tutorProps())
    }

    /**
     * The tutor's reply arrived (a normal reply or a sensitive-content answer).
     */
    fun onReply() {
        AppLogger.debug(TAG, "onReply")
        GeniusEventHelper.event(AiTalkAnalytics.EVT_SEND_MESSAGE_SUCCESS, *tutorProps())
    }

    @Synchronized
    private fun tutorProps(): Array<Pair<String, Any>> {
        val name = tutorName
        return if (name.isNullOrEmpty()) emptyArray()
        else arrayOf(AiTalkAnalytics.PROP_VIDEO_CALL_PERSON_NAME to name)
    }

    // ==================== video chat ====================

    /**
     * Opens a segment. A segment already open is kept, so entering and resuming count once.
     */
    fun start() {
        val startTime: Long
        synchronized(this) {
            if (segmentStart != 0L) {
                AppLogger.debug(TAG, "start: segment already open")
                return
            }
            segmentStart = System.currentTimeMillis()
            startTime = segmentStart
            sendCount = 0
            speakStart = 0L
            speakMillis = 0L
        }
        AppLogger.debug(TAG, "start $startTime")
        GeniusEventHelper.event(
            AiTalkAnalytics.EVT_VIDEO_CHAT_STATUS,
            AiTalkAnalytics.PROP_STATUS to AiTalkAnalytics.PROP_VALUE_ON,
            AiTalkAnalytics.PROP_VIDEO_CALL_START_TIME to startTime
        )
    }

    /**
     * The user sent a message to the robot.
     */
    @Synchronized
    fun onSendMessage() {
        if (segmentStart != 0L) {
            sendCount++
        }
        AppLogger.debug(TAG, "onSendMessage count:$sendCount")
    }

    /**
     * The robot began to speak a reply.
     */
    @Synchronized
    fun onSpeakStart(message: String) {
        AppLogger.debug(TAG, "onSpeakStart $message")
        if (speakStart == 0L) {
            speakStart = System.currentTimeMillis()
        }
    }

    /**
     * The robot finished speaking; the time since onSpeakStart is added to the segment.
     */
    @Synchronized
    fun onSpeakDone(message: String) {
        AppLogger.debug(TAG, "onSpeakDone $message")
        closeSpeak(System.currentTimeMillis())
    }

    private fun closeSpeak(now: Long) {
        if (speakStart != 0L) {
            speakMillis += (now - speakStart).coerceAtLeast(0L)
            speakStart = 0L
        }
    }

    /**
     * A message of the video chat failed; kind is AiTalkAnalytics.VIDEO_CALL_MSG_* ("WSError",
     * "GPTError", "TTSError").
     */
    fun reportError(kind: String) {
        AppLogger.debug(TAG, "reportError $kind")
        GeniusEventHelper.event(
            AiTalkAnalytics.EVT_VIDEO_CALL_MSG_FAIL,
            AiTalkAnalytics.PROP_ERRCODE to kind
        )
    }

    /**
     * Closes the open segment for this robot and keeps it for reportStats. Without an open
     * segment nothing changes.
     */
    @Synchronized
    fun saveStats(robotCode: String) {
        if (segmentStart == 0L) {
            AppLogger.debug(TAG, "saveStats $robotCode: no segment open")
            return
        }
        val now = System.currentTimeMillis()
        closeSpeak(now)
        saved = Stats(
            robotCode,
            segmentStart,
            (now - segmentStart).coerceAtLeast(0L) / 1000,
            sendCount,
            speakMillis / 1000
        )
        segmentStart = 0L
        sendCount = 0
        speakMillis = 0L
        AppLogger.debug(TAG, "saveStats $robotCode")
    }

    /**
     * Sends the segment saveStats kept, once; robotCode names the robot.
     */
    fun reportStats(robotCode: String) {
        val stats: Stats
        synchronized(this) {
            stats = saved ?: run {
                AppLogger.debug(TAG, "reportStats $robotCode: nothing saved")
                return
            }
            saved = null
        }
        AppLogger.debug(
            TAG,
            "reportStats $robotCode length:${stats.lengthSec}s messages:${stats.sendCount} speak:${stats.speakSec}s"
        )
        GeniusEventHelper.event(
            AiTalkAnalytics.EVT_VIDEO_CHAT_STATUS,
            AiTalkAnalytics.PROP_STATUS to AiTalkAnalytics.PROP_VALUE_OFF,
            AiTalkAnalytics.PROP_VIDEO_CALL_PERSON_NAME to robotCode.ifEmpty { stats.robotCode },
            AiTalkAnalytics.PROP_VIDEO_CALL_START_TIME to stats.startTime,
            AiTalkAnalytics.PROP_VIDEO_CALL_DURATION to stats.lengthSec,
            AiTalkAnalytics.PROP_VIDEO_CALL_NUM_OF_SEND_MSG to stats.sendCount,
            AiTalkAnalytics.PROP_robotSpeakTime to stats.speakSec
        )
    }
}
