package android.talk.ai.at.ui.robot.define

/** What the app sends over the robot chat socket (the "messageType" of a request). */
enum class ChatRequestMessageType(val value: Int) {
    TEXT(1),
    INTERRUPT(2),
    NEW_GREETING(3),
    ROBOT(4),
    TOPIC(5),
    STATIC_TEXT(6),
    END_SESSION(7),
}
