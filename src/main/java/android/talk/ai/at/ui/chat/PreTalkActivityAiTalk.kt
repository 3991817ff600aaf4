/*
 * Shows a ringing "calling" screen for an AI talker while its video downloads, then opens
 * TalkActivityAiTalk once both a 2-second minimum display time has passed and a local video path
 * exists. Two main-thread runnables drive this: one tries to navigate and one ends the screen with
 * a toast after 15 seconds. A successful download reposts the navigate runnable; an empty result
 * retries every 300 ms. Whichever path ends the screen first cancels the other's pending runnable,
 * and onDestroy clears everything left on the handler.
 */
package android.talk.ai.at.ui.chat

import databinding.ActivityPreTalkBinding
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.talk.ai.at.R
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.RingtonePlayer
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import toast.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
拨号页面
 */
class PreTalkActivityAiTalk : GeniusBaseActivity() {
    lateinit var binding: ActivityPreTalkBinding
    private var talkInfo: AiTalkFromInfo? = null
    private var sceneLeaningId: Long? = null
    private val tag = "tagChatPreTalkActivity"
    /**
     * Captured when the instance is constructed, so the 2-second minimum counts from activity
     * creation, not from when the download finishes.
     */
    private val startTime = System.currentTimeMillis()

    private val showDelayMillis =  2000L  // 延迟时间

    private val timeoutMillis = 15000L  // 超时时间

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread and can safely call
     * finish.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val navigateRunnable = Runnable {
        tryNavigateToTalk()
    }

    private val timeoutRunnable = Runnable {
        onCallingTimeout()
    }

    // 超时处理
    private fun onCallingTimeout() {
        // Cancels a pending navigation so a download that finishes late cannot open the call after
        // the timeout toast.
        handler.removeCallbacks(navigateRunnable)
        val toast = getString(R.string.pre_talk_calling_timeout)
        ToastUtils2.showToast(toast)
        finish()
    }

    // 准备视频  并 延迟2秒 跳入视频通话页面
    private fun tryNavigateToTalk() {
        // Example: if the download finishes at 800 ms, remaining is 1200 and nothing happens; the
        // delayed post at 2000 ms then navigates.
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = showDelayMillis - elapsed
        if (remaining <= 0) {
            // Without a video path this does nothing, so the post made after the download
            // completes is what navigates.
            if (!TextUtils.isEmpty(talkInfo?.talkInfo?.videoPath)) {
                handler.removeCallbacks(timeoutRunnable)
                TalkActivityAiTalk.start(this, talkInfo, sceneLeaningId)
                finish()
            }
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun downloadFile() {
        val url = talkInfo?.talkInfo?.videoUrl ?: ""
        if (TextUtils.isEmpty(url)) {
            // With no URL there is nothing to wait for, so this skips navigation and times out at
            // once.
            handler.removeCallbacks(navigateRunnable)
            handler.post(timeoutRunnable)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val path = VideoLoadManager.downloadFile(url)
            // Sets the path before switching to Main, so tryNavigateToTalk can see it when the
            // post runs.
            talkInfo?.talkInfo?.videoPath = path
            withContext(Dispatchers.Main) {
                if (path.isNotEmpty()) {
                    handler.post(navigateRunnable)
                } else {
                    // Repeats until a path arrives, the 15-second timeout finishes the screen, or
                    // onDestroy clears the handler.
                    handler.postDelayed({
                        downloadFile()
                    }, 300)  // 300 毫秒后检查
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this,false)
        binding = ActivityPreTalkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        talkInfo = intent.getSerializableExtra(EXTRA_TALK_INFO) as? AiTalkFromInfo
        if (intent.hasExtra(EXTRA_SCENE_LEANING_ID)) {
            sceneLeaningId = intent.getSerializableExtra(EXTRA_SCENE_LEANING_ID) as? Long
        }

        Glide.with(this)
            .load(talkInfo?.talkInfo?.avatarImgUrl)
            .placeholder(R.color.none_image_view_or_error_white)
            .error(R.color.none_image_view_or_error_white)
            .into(binding.avatarImage)

        binding.nameText.text = talkInfo?.talkInfo?.nameLocal
        binding.animationView.drawable.let {
            (it as? AnimationDrawable)?.start()
        }

        binding.cancelView.setOnClickListener { onCancelClick(it) }

        // Both timers start before the download, so the timeout also covers retry loops.
        handler.postDelayed(navigateRunnable, showDelayMillis)  // 启动延迟任务
        handler.postDelayed(timeoutRunnable, timeoutMillis)         // 启动超时任务

        downloadFile()
    }

    override fun onDestroy() {
        super.onDestroy()
        RingtonePlayer.release()
        // 清除 Handler 的回调
        handler.removeCallbacks(navigateRunnable)
        handler.removeCallbacks(timeoutRunnable)
        // Also removes any retry lambdas posted by downloadFile, which have no named reference.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        RingtonePlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        RingtonePlayer.play(AppContextHolder.getContext(), R.raw.call_ring, true)
    }

    /**
     * Back does nothing, so the cancel view is the only way for the user to leave.
     */
    override fun onBackPressed() {
        // 禁用返回
    }

    companion object {
        private const val EXTRA_TALK_INFO = "EXTRA_TALK_INFO"
        private const val EXTRA_SCENE_LEANING_ID = "EXTRA_SCENE_LEANING_ID"

        fun start(
            context: Context,
            talkInfo: AiTalkFromInfo?,
            sceneLeaningId: Long? = null,
        ) {
            // With null info, no screen is launched.
            if (talkInfo == null) return
            val intent = Intent(context, PreTalkActivityAiTalk::class.java)
            intent.putExtra(EXTRA_TALK_INFO, talkInfo)
            intent.putExtra(EXTRA_SCENE_LEANING_ID, sceneLeaningId)
            context.startActivity(intent)
        }
    }
}
