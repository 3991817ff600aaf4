/*
 * Builds a new ExoPlayer with default settings from the avatar's context on every invocation.
 */
package android.talk.ai.chat.chatting.views

import com.google.android.exoplayer2.ExoPlayer

class TalkTitleAvatarPlayer(private val avatar: TalkTitleAvatar) : () -> ExoPlayer {
    override fun invoke(): ExoPlayer {
        val builder = ExoPlayer.Builder(avatar.context)
        val build = builder.build()
        return build
    }
}
