package android.talk.ai.at.ui.robot.define

/** The "type" of a text frame the robot chat server sends. */
enum class ChatResponseMessageType(val value: Int) {
    CONTENT_BEGIN(1),
    TEXT_CONTENT(2),
    CONTENT_END(3),
    GPT_ERROR(4),
    SYNTHESIS_ERROR(5),
    RISK_ERROR(6),
    SIGN_IN_ERROR(7),
    WEBSOCKET_RECONNECT(8),
    BREAK(9),
}
