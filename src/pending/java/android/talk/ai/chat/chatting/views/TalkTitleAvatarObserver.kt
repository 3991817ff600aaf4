/*
 * Releases the avatar's player when the lifecycle owner is destroyed; onCreate adds nothing beyond
 * the default behaviour.
 */
package android.talk.ai.chat.chatting.views

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TalkTitleAvatarObserver(val avatar: TalkTitleAvatar) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        avatar.player.release()
    }
}
