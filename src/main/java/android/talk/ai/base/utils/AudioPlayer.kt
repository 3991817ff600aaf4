package android.talk.ai.base.utils

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays a short raw sound (the score sounds of the practice screens). One player is shared: a
 * sound still playing is stopped and released, so each call starts a fresh player.
 */
object AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawId: Int) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            }
            // MediaPlayer.create returns null when it fails; the null-safe calls then skip the
            // listeners and start.
            mediaPlayer = MediaPlayer.create(context, rawId)
            mediaPlayer?.setOnPreparedListener(VoicePreparedListener(0))
            mediaPlayer?.setOnCompletionListener(VoiceCompletionListener(0))
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
