package android.talk.ai.at.ui.robot.view

/** What the robot chat's voice input reports: a take begins, its words so far, its final words, the end. */
interface InputListener {
    fun beginInput(isAutoTalk: Boolean)

    fun endInput(autoTalk: Boolean, finished: Boolean)

    /** The final words of take [asrId]; null when nothing was recognised. */
    fun onResults(asrId: String, content: String?)

    fun onPartialResults(asrId: String, text: String)
}
