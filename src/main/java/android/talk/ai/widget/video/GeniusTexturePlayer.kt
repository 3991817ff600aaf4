/*
 * Plays a looping video resource on a TextureView and follows a lifecycle once registered as its
 * observer. setupVideo saves the view, builds the resource URI and installs a surface listener;
 * when the texture appears, prepareVideo resets the single MediaPlayer, wraps the texture in a
 * Surface and prepares asynchronously, starting playback when ready. isPlayingVideo is set on
 * prepare, cleared by pauseVideo, and decides whether onResume and onPause start or pause the
 * player. When the texture is destroyed the Surface is dropped; onDestroy releases the player.
 */
package android.talk.ai.widget.video

import android.app.Activity
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GeniusTexturePlayer : DefaultLifecycleObserver {
    private val tag = "tagVideoPlayerTexture"
    private var mediaPlayer = MediaPlayer()
    private var textureView: TextureView? = null
    /**
     * Stays EMPTY until setupVideo runs.
     */
    private var videoUri: Uri = Uri.EMPTY
    private var isPlayingVideo = false
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null


    fun setupVideo(activity: Activity, textureView: TextureView, videoResId: Int) {
        Log.d("tagVideoPlayer", " initVideoView ")
        this.textureView = textureView
        videoUri =
            Uri.parse("android.resource://${activity.packageName}/$videoResId")

        this.textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surfaceTexture = texture
                Log.d(tag, "onSurfaceTextureAvailable")
                this@GeniusTexturePlayer.prepareVideo()
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                Log.d(tag, "onSurfaceTextureSizeChanged")
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                Log.d(tag, "onSurfaceTextureDestroyed")
                // Detaches the player before releasing the Surface it draws to; a failing call is
                // ignored.
                runCatching { mediaPlayer.setSurface(null) }
                surface?.release()
                surface = null
                surfaceTexture = null
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
    }

    private fun prepareVideo() {
        // Nothing is prepared until a texture exists, so this only does work once
        // onSurfaceTextureAvailable has stored one.
        val surfaceTexture = this.surfaceTexture ?: return
        mediaPlayer.apply {
            runCatching {
                // Resetting returns the player to its idle state, so a texture that comes back
                // after destruction can load the source again; any exception stops the remaining
                // steps silently.
                reset()
                mediaPlayer.setDataSource(AppContextHolder.context, videoUri)
                // The previous Surface, if any, is released before the new texture is wrapped.
                surface?.release()
                surface = Surface(surfaceTexture)
                setSurface(surface)
                isLooping = true
                setOnPreparedListener {
                    isPlayingVideo = true
                    start()
                }
                setOnErrorListener { _, what, extra ->
                    Log.d(tag, "onError: what: $what, extra: $extra")
                    // Returning false leaves the error unhandled, so MediaPlayer goes on to its
                    // completion callback.
                    false
                }
                setOnInfoListener { _, what, extra ->
                    Log.d(tag, "onInfo: what: $what, extra: $extra")
                    false
                }
                prepareAsync()
            }
        }
    }

    private fun startPlayback() {
        // Start the player only when it is not already playing.
        mediaPlayer.takeIf {
            !it.isPlaying
        }?.apply {
            runCatching {
                start()
            }
        }
    }

    private fun pausePlayback() {
        mediaPlayer.takeIf {
            it.isPlaying
        }?.apply {
            runCatching {
                pause()
            }
        }
    }

    private fun releasePlayer() {
        runCatching {
            mediaPlayer.release()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resume video play only when it is marked as playing
        if (isPlayingVideo) { startPlayback() }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pause video play when the owner is paused
        if (isPlayingVideo) { pausePlayback() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the one MediaPlayer this object ever holds.
        releasePlayer()
    }

    fun pauseVideo() {
        Log.d(tag, " pauseVideo mIsPlayingVideo:${isPlayingVideo}")
        // Cleared first so a later onResume does not restart playback the caller paused.
        isPlayingVideo = false
        pausePlayback()
    }

}
