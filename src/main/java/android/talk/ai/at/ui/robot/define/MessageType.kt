package android.talk.ai.at.ui.robot.define

/** The kind of a row in the robot chat history. */
enum class MessageType(val value: Int) {
    REPLY(0),
    SUGGEST(1),
    GREET(2),
    ROBOT_SENSITIVE_GREET(3),
    TOPIC(4),
    USER_REQUEST(5),
    SENSITIVE_REPLY(6),
}
