package android.talk.ai.at.ui.robot.define

/** The "evenType" of a chat duration report. */
enum class ChatDurationEventType(val value: Int) {
    CONNECT_SUCCESS(1),
    CONNECT_TIME_OUT(2),
    CHANGE_ROBOT(3),
    SEND_AND_RECEIVE_MSG(4),
    RESPONSE_TIME_OUT(5),
}
