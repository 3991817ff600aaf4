package android.talk.ai.data.define

/** The names the chat and avatar timings are kept under in ChatTimer. */
object TimeDurationDefine {
    const val robotStartupTime = "robotStartupTime"
    const val robotShowTime = "robotShowTime"
    const val changeRobotTime = "changeRobotTime"
    const val websockConnect = "websockConnect"
}
