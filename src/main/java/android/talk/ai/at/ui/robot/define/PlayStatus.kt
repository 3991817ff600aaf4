package android.talk.ai.at.ui.robot.define

/** Whether a reply's audio is being spoken by the avatar. */
enum class PlayStatus {
    NONE,
    PLAYING,
    DONE,
}
