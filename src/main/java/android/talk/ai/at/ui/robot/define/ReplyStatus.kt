package android.talk.ai.at.ui.robot.define

/** Where a robot reply row stands. */
enum class ReplyStatus {
    WAIT,
    REPLYING,
    FINISH,
    CANCEL,
}
