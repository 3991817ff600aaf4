/*
 * Forwards each play-state change to the avatar's onPlayStateChanged.
 */
package android.talk.ai.chat.chatting.views

class TalkTitleAvatarPlayStateCallback(private val avatar: TalkTitleAvatar) : (Boolean) -> Unit {
    override fun invoke(playState: Boolean) {
        avatar.onPlayStateChanged(playState)
    }
}
