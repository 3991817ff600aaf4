package android.talk.ai.base.utils

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays a raw ringtone (the dialing sound of PreTalkActivityAiTalk), optionally looping. One player
 * is shared: play() resumes it when it already holds the same sound, pause() keeps the position,
 * release() frees it.
 */
object RingtonePlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var currentRawId = 0

    @JvmStatic
    fun play(context: Context, rawId: Int, loop: Boolean) {
        try {
            val player = mediaPlayer
            if (player != null && currentRawId == rawId) {
                player.isLooping = loop
                if (!player.isPlaying) player.start()
                return
            }
            release()
            // MediaPlayer.create returns null when it fails; nothing plays then.
            mediaPlayer = MediaPlayer.create(context, rawId)?.also {
                currentRawId = rawId
                it.isLooping = loop
                it.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pause() {
        try {
            if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun release() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        currentRawId = 0
    }
}
