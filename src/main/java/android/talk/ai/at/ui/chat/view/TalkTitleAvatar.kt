/*
 * Shows the chat screen's title avatar in one of two ways: as a video in an ExoPlayer drawn on a
 * SurfaceView, or as a Glide-loaded GIF over a background image. Which one depends on the talkFrom
 * value in the talk info. Each talk-info update picks the media and prepares it paused. Each
 * change to viewModel.loading then starts or stops whichever avatar is visible. One lazily built
 * player serves every video and is released when the activity is destroyed.
 */
package android.talk.ai.at.ui.chat.view

import android.graphics.drawable.Animatable
import android.net.Uri
import android.talk.ai.at.R
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import databinding.ChatBinding
import databinding.TeachAvatarBinding

class TalkTitleAvatar(
    private val activity: TalkActivityAiTalk,
    private val bindingRoot: ChatBinding,
    private val viewModel: TalkActivityViewModel,
) {

    val binding: TeachAvatarBinding get() = bindingRoot.teachAvatar
    val player by lazy { ExoPlayer.Builder(activity).build() }
    /**
     * Makes sure the player listener is added only once, even though preparePlayer runs on every
     * talk-info update. Without it, each update would add another listener, and every idle or
     * ended event would apply the play state repeatedly.
     */
    private var listenerAdded = false

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                player.release()
            }
        })
        viewModel.getTalkInfoLiveData().observe(activity) {
            val talkFromStatus = viewModel.getTalkInfo()?.talkFrom
            // talkFrom 0, 1 and 2 play a bundled video chosen by theme code. 4 plays a path from
            // the talk info, and 3 shows the GIF. Any other value, including null, leaves the
            // views as they are.
            if (talkFromStatus == 0 || talkFromStatus == 1 || talkFromStatus == 2) {
                val videoId = getVideoRawId(it?.talkInfo?.themeCode)
                videoId?.let { id ->
                    playRawResource(binding.playerView, id)
                } ?: run {
                    playRawResource(binding.playerView, R.raw.talker_video_people_guide)
                }
            } else if (talkFromStatus == 4) {
                val videoPath = viewModel.getTalkInfo()?.talkInfo?.videoPath
                // Only this branch hides the placeholder.
                binding.placeholder.visibility = View.GONE
                if (videoPath != null) {
                    playUriVideo(binding.playerView, videoPath)
                } else {
                    playRawResource(binding.playerView, R.raw.talker_video_people_guide)
                }
            } else if (talkFromStatus == 3) {
                // 请求背景图片和 GIF
                val scaledDownRequest = Glide
                    .with(binding.talkerAvatar)
                    .asDrawable()
                    .sizeMultiplier(0.1f)
                // The thumbnail request loads the same image at a 0.1 size multiplier first, so a
                // 1000-pixel target gets a 100-pixel preview. The full image then cross-fades over
                // it.
                Glide
                    .with(binding.avatarLayout)
                    .load(it?.talkInfo?.videoBackgroundImgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(scaledDownRequest)
                    .into(binding.talkerAvatar)

                // Only tutorGender 1 picks the female GIF; any other value, or null, picks the
                // male one.
                val isFemale = it?.talkInfo?.tutorGender == 1
                Glide
                    .with(binding.talkerGif)
                    .asGif()
                    .load(if (isFemale) R.raw.video_female else R.raw.video_man)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The GIF arrives already in the state matching loading, because a
                            // loading change that came before it had no drawable to act on. A null
                            // loading value counts as not playing.
                            if (viewModel.loading.value == true) resource.start() else resource.stop()
                            binding.talkerGif.setImageDrawable(resource)
                            // Returning true tells Glide the resource was handled, which is why
                            // the drawable is set by hand on the line above.
                            return true
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(binding.talkerGif)

                binding.talkerGif.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
            }
        }
        // Each loading change is sent to whichever avatar is showing.
        viewModel.loading.observe(activity) { playState ->
            applyPlayState(playState)
        }
    }

    /**
     * The GIF's visibility is the only switch, and only the talkFrom 3 branch sets it to visible.
     */
    private fun applyPlayState(playing: Boolean) {
        if (binding.talkerGif.visibility == View.VISIBLE) {
            setAnimating(playing)
        } else {
            updatePlayback(playing)
        }
    }

    private fun updatePlayback(playing: Boolean) {
        if (playing) {
            // Playing starts from 20 ms. Stopping rewinds to 0 and pauses, so the next start is
            // always near the beginning.
            player.seekTo(20L)
            player.play()
        } else {
            player.seekTo(0L)
            player.pause()
        }
    }

    private fun playRawResource(playerView: SurfaceView, rawId: Int) {
        // A non-positive resource id is ignored, and the player keeps whatever media it had.
        if (rawId <= 0) return

        val rawResourceUri = RawResourceDataSource.buildRawResourceUri(rawId)
        val mediaItem = MediaItem.fromUri(rawResourceUri)
        preparePlayer(playerView, mediaItem)
    }

    private fun playUriVideo(playerView: SurfaceView, filePath: String) {
        val mediaItem = MediaItem.fromUri(Uri.parse(filePath))
        preparePlayer(playerView, mediaItem)
    }

    private fun preparePlayer(playerView: SurfaceView, mediaItem: MediaItem) {
        // DefaultDataSource resolves the URI's scheme, so raw-resource URIs and parsed paths both
        // go through this same source.
        val dataSourceFactory = DefaultDataSource.Factory(activity)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        player.setVideoSurfaceView(playerView)  // 绑定到SurfaceView
        if (!listenerAdded) {
            listenerAdded = true
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // idle or ended
                    if (playbackState == 1 || playbackState == 4) {
                        applyPlayState(viewModel.loading.value ?: false)
                    }
                }
            })
        }
        // Replaces any earlier media, so a new talk info switches videos on the same player.
        player.setMediaSource(mediaSource)
        player.prepare()
        // Keeps the video paused until the loading observer calls updatePlayback.
        player.setPlayWhenReady(false)
    }

    private fun setAnimating(animating: Boolean) {
        val drawable = binding.talkerGif.drawable
        // Before the GIF loads, the view may hold no drawable or a still image. In that case
        // nothing happens here, and onResourceReady applies the state on arrival.
        if (drawable !is Animatable) return
        if (animating) drawable.start() else drawable.stop()
    }

    private val videoRawIds = mapOf(
        "theme_language_speaking_test" to R.raw.talker_video_people_guide,
        "theme_language_start_welcome" to R.raw.talker_video_people_guide,
    )

    private fun getVideoRawId(themeCode: String?): Int? {
        Log.d("TAG", "getVideoRawId() called with: themeCode = $themeCode")
        // Empty or unknown theme codes return null, and the caller then falls back to the guide
        // video.
        return if (TextUtils.isEmpty(themeCode) || !videoRawIds.containsKey(themeCode)) null else videoRawIds[themeCode]
    }
}
