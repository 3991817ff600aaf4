/*
 * Drives the chat screen's voice input. A mic tap checks a stored flag, vibrates and gets audio
 * permission if needed. It then swaps the button row to the recording layout and starts the
 * recognizer with a 60-second timer. Cancel, send, timer expiry, recognizer errors and results all
 * return the row to idle, either directly or by posting false to taskStatus, which the init block
 * observes. The shared cancelled flag decides whether a late result is inserted as a message. The
 * recognizer is chosen once at construction, stopped on pause and released on destroy.
 */
package android.talk.ai.at.ui.chat.view

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.base.utils.PermissionChecker
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.dialog.PermissionDialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import logging.AppContext
import asr.AsrConstants
import asr.AsrService
import asr.SpeechRecognizer2
import asr.SystemSpeechRecognizer
import asrcallback.AsrListener
import app.tts.TtsManager
import config.FeatureFlags
import databinding.ChatBinding
import databinding.VoiceInputLayoutBinding
import android.talk.ai.at.StringRes as StringResources
import servicelocator.ServiceLocator
import toast.ToastUtils2 as ToastUtils

/**
 * 语音输入功能模块
 * 负责语音录制、识别和相关 UI 控制
 */
class TalkVoiceInput(
    private val activity: TalkActivityAiTalk,
    private val bindingRoot: ChatBinding,
    private val viewModel: TalkActivityViewModel
) {
    /**
     * The tag joins a fixed prefix, the current process name and a suffix, so logs from different
     * processes can be told apart.
     */
    private val logTag = "tagChat" + AppContext.processName() + "VoiceInput"
    /**
     * Set true by cancel and reset to false on each mic tap; onResults reads it to drop a result
     * that arrives after the user cancelled.
     */
    private var cancelled = false

    /**
     * Created in setupRecognizer with a 60000 ms span, restarted on each recording start and
     * cancelled whenever the idle layout is shown.
     */
    private var recordTimer: RecordTimer? = null
    /**
     * Stays null when neither ASR option is enabled, and then every recognizer call below does
     * nothing because of the safe calls.
     */
    private var recognizer: SpeechRecognizer2? = null


    private var pendingText = ""

    /**
     * Limits the Chinese-text toast to once per instance of this class.
     */
    private var zhTipsShown = false

    private val voiceInputLayout: VoiceInputLayoutBinding
        get() = bindingRoot.voiceInputLayout

    init {
        // 注册生命周期观察
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                viewModel.sessionDetails.postValue(false)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Only stops the recognizer on pause; the timer and the layout are left to the
                // recognizer callbacks or the timer to reset.
                recognizer?.stop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Cancels the timer, then cancels and releases the recognizer and drops both
                // references, so later safe calls from listeners or observers do nothing.
                recordTimer?.cancel()
                recordTimer = null
                recognizer?.cancel()
                recognizer?.release()
                recognizer = null
            }
        })

        // 绑定点击事件
        voiceInputLayout.voiceHelp.setOnClickListener { onTipsClick(it) }
        // The tips, mic, cancel and send buttons each route to one handler below.
        voiceInputLayout.ivStartRecord.setOnClickListener { onMicClick(it) }
        voiceInputLayout.ivCancelSendVoice.setOnClickListener { onCancelClick(it) }
        voiceInputLayout.ivSendVoice.setOnClickListener { onSendClick(it) }

        // 观察任务状态
        viewModel.taskStatus.observe(activity, Observer {
            // Any false posted to taskStatus, whether from onError or onResults, returns the
            // button row to idle.
            if (!it) {
                showIdleLayout()
            }
        })

        // 观察会话详情
        viewModel.sessionDetails.observe(activity, Observer {})

        // 初始化语音识别器
        setupRecognizer()
    }

    /**
     * 提示按钮点击
     */
    private fun onTipsClick(view: View) {
        val showHelpTip = AiTalkRepository.globalPrefs().getBoolean(
            "SP_KEY_SHOW_HELP_HELP_TIPS"
        )
        if (!showHelpTip) return
        // Goes on only when the stored flag is true and the tap is not a fast repeat; it then
        // stops the activity's suggestions and logs the click.
        if (ClickUtils.isFastClick()) return

        activity.stopSuggest()

        AiTalkAnalytics.onChatRoomPageBtnClick("TintClk")
    }

    /**
     * 麦克风按钮点击
     */
    private fun onMicClick(view: View) {
        // The mic tap is ignored unless this stored flag is true (false when missing) and the tap
        // is not a fast repeat.
        val showTip = AiTalkRepository.globalPrefs().getBoolean(
            "SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS", false
        )
        if (!showTip) return
        if (ClickUtils.isFastClick()) return

        // 停止 TTS
        TtsManager.stop()

        // 震动反馈
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null && vibrator.hasVibrator()) {
            // From API 26 the one-shot effect gives 50 ms at amplitude 50 out of 255; older
            // devices get a plain 200 ms vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(50, 50)
                )
            } else {
                vibrator.vibrate(200)
            }
        }

        // Reset before recording, so a cancel from an earlier session does not drop this session's
        // result.
        cancelled = false

        // May return without recording if permission is missing; recording then starts from the
        // permission callbacks instead.
        startRecord()

        AiTalkAnalytics.onChatRoomPageBtnClick("MicClk")
    }

    /**
     * 取消录音
     */
    private fun onCancelClick(view: View) {
        Log.d(logTag, "click ivCancelSendVoice")
        // The flag is set before stopping, so any result that follows the stop is discarded in
        // onResults.
        cancelled = true
        recognizer?.stop()
        showIdleLayout()
    }

    /**
     * 发送录音
     */
    private fun onSendClick(view: View) {
        if (ClickUtils.isFastClick()) return
        // The cancelled flag is left false here, so the result that follows the stop is still
        // inserted as a message.
        recognizer?.stop()
        showIdleLayout()
        activity.sendVoiceInput()
    }

    /**
     * 显示录音中界面
     */
    private fun showRecordingLayout() {
        // Hides help and mic and shows cancel, send and the wave area; each change animates for
        // 300 ms.
        setViewVisibleAnimated(voiceInputLayout.voiceHelp, false)
        setViewVisibleAnimated(voiceInputLayout.ivCancelSendVoice, true)
        setViewVisibleAnimated(voiceInputLayout.ivSendVoice, true)
        setViewVisibleAnimated(voiceInputLayout.rlWave, true)
        setViewVisibleAnimated(voiceInputLayout.ivStartRecord, false)

        // 启动录音
        val args = android.os.Bundle()
        // Recognizer options: enabled, audio not skipped, WAV format and the library's sample
        // rate.
        args.putBoolean(AsrConstants.getKeyEnable(), true)
        args.putBoolean(AsrConstants.getKeySkipAudio(), false)
        args.putString(AsrConstants.getKeyFormat(), "wav")
        args.putInt(AsrConstants.getKeySampleRate(), AsrConstants.getSampleRate())
        recognizer?.start(args)
        // Cancelling before starting restarts the countdown from the full 60 seconds, even if an
        // earlier countdown was still running.
        recordTimer?.cancel()
        recordTimer?.start()
    }

    /**
     * 显示空闲界面
     */
    fun showIdleLayout() {
        // Reverses showRecordingLayout's visibility changes. It only cancels the timer and does
        // not stop the recognizer, so callers that end a recording call stop first.
        setViewVisibleAnimated(voiceInputLayout.voiceHelp, true)
        setViewVisibleAnimated(voiceInputLayout.ivCancelSendVoice, false)
        setViewVisibleAnimated(voiceInputLayout.ivSendVoice, false)
        setViewVisibleAnimated(voiceInputLayout.rlWave, false)
        setViewVisibleAnimated(voiceInputLayout.ivStartRecord, true)
        recordTimer?.cancel()
    }

    /**
     * 检查中文并显示提示
     */
    private fun checkZhAndShowTips(userInput: String?) {
        // Null or empty input returns early.
        if (TextUtils.isEmpty(userInput)) return

        Log.i(logTag, "checkZhAndShowTips userInput:$userInput  from: ${viewModel.getTalkInfo()?.talkFrom}")
        val from = viewModel.getTalkInfo()?.talkFrom
        // The check runs only for talkFrom 0 or 1; when there is no talk info, from is null and
        // the check is skipped.
        if (from == 0 || from == 1) {
            // The toast shows at most once per instance, on the first result that contains Chinese
            // characters.
            if (!zhTipsShown && GeniusUtils.containsChinese(userInput ?: "")) {
                ToastUtils.show(StringRes.score_zh_tips)
                zhTipsShown = true
            }
        }
    }

    /**
     * 设置语音识别器
     */
    private fun setupRecognizer() {
        // The Microsoft option is checked first, so if both flags are set the system recognizer is
        // not used.
        if (AiTalkAppInfo.isUseMicroSoftAsr()) {
            val args = android.os.Bundle()
            // Microsoft ASR gets its subscription key and region through the Bundle, while the
            // system recognizer gets null args; both use en-US.
            args.putString(AsrConstants.getKeySubscriptionKey(), AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey())
            args.putString(AsrConstants.getKeyRegion(), AiTalkAppInfo.getMircoSoftSpeechRegion())
            recognizer = ServiceLocator.get(AsrService::class.java)
            recognizer?.init(activity.applicationContext, "en-US", com.ai.asrservice.AsrType.Microsoft, args)
        } else if (AiTalkAppInfo.isUseSystemAsr()) {
            recognizer = ServiceLocator.get(SystemSpeechRecognizer::class.java)
            recognizer?.init(activity.applicationContext, "en-US", com.ai.asrservice.AsrType.System, null)
        }

        val sessionState = recognizer?.getSessionState()
        // Applies the feature-flag language config to the recognizer's session state, when both a
        // recognizer and a state exist.
        sessionState?.setConfig(FeatureFlags.asrLanguageConfig())

        recognizer?.setListener(object : AsrListener {
            override fun onReadyForSpeech() {
                Log.i(logTag, "onReadyForSpeech")
                // Both the ready and the speech-begin callbacks post 1 to tokenState.
                viewModel.tokenState.postValue(1)
            }

            override fun onBeginningOfSpeech() {
                Log.i(logTag, "onBeginningOfSpeech")
                viewModel.tokenState.postValue(1)
            }

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onEndOfSpeech() {
                Log.i(logTag, "onEndOfSpeech")
            }

            override fun onVoiceFileResult(result: String?, fileFormat: String) {
                Log.i(logTag, "onVoiceFileResult $result")
            }

            override fun onPartialResults(content: String?) {
                Log.i(logTag, "onPartialResults $content")
            }

            override fun onError(errorCode: Int, msg: String?) {
                Log.i(logTag, "onError:errorCode:$errorCode, msg:$msg")
                val status = viewModel.taskStatus
                // An error posts false to taskStatus, which the init observer turns into the idle
                // layout; the cancelled flag is not consulted here.
                status.postValue(false)
            }

            override fun onResults(content: String?) {
                Log.i(logTag, "onResults $content")
                // The handling is queued with zero delay. Inside it, tokenState always gets 4 and
                // pendingText is cleared, even for a cancelled recording.
                AppContextHolder.postToMainDelayed({
                    viewModel.tokenState.postValue(4)
                    pendingText = ""
                    // After a cancel, taskStatus is not posted and the text is dropped; the cancel
                    // click has already shown the idle layout.
                    if (!cancelled) {
                        viewModel.taskStatus.postValue(false)
                        // Null or empty text still ends the task but inserts no message.
                        if (!TextUtils.isEmpty(content)) {
                            viewModel.insertSingleSpeakerMessage(content ?: "")
                            checkZhAndShowTips(content)
                        }
                    }
                }, 0)
            }
        })

        // 60 * 1000 gives 60000 ms in total, with 1000 ms ticks; the timer is created even when no
        // recognizer was chosen.
        recordTimer = RecordTimer(60 * 1000, 1000)
    }

    /**
     * 设置提示按钮启用状态
     */
    fun setVoiceHelpEnable(enabled: Boolean) {
        Log.d(logTag, "setVoiceHelpEnable $enabled")
        voiceInputLayout.voiceHelp.isEnabled = enabled
        // A disabled help button is dimmed to half alpha.
        voiceInputLayout.voiceHelp.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * 带动画的 View 显示/隐藏
     */
    private fun setViewVisibleAnimated(view: View, visible: Boolean) {
        // To show, the view is set VISIBLE at the animation start and then scaled to 1 over 300
        // ms. To hide, it is scaled to 0 over 300 ms and set GONE at the end, so it shrinks before
        // it leaves the layout.
        view.clearAnimation()
        if (visible) {
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setListener(ShowOnStartListener(view))
                .setDuration(300)
                .start()
        } else {
            view.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setListener(HideOnEndListener(view))
                .setDuration(300)
                .start()
        }
    }

    /**
     * 请求录音权限并开始录音
     */
    private fun startRecord() {
        // Without RECORD_AUDIO, an explanation dialog is shown once the activity is resumed.
        // Confirming leads to the system request and declining logs mic status off. No recording
        // starts on this path until permission is granted.
        if (!PermissionChecker.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            activity.lifecycleScope.launchWhenResumed {
                PermissionDialog { isConfirmed ->
                    if (isConfirmed) {
                        requestAudioRecordPermission()
                    } else {
                        GeniusEventHelper.event(AiTalkAnalytics.micStatus, Pair("status", "off"))
                    }
                }.show(activity.supportFragmentManager, "permission")
            }
            return
        }
        showRecordingLayout()
    }

    /**
     * 请求录音权限
     */
    private fun requestAudioRecordPermission() {
        // This is the first request. On denial, a second request is made with a message built from
        // the app name. A grant on either request logs mic status on and starts recording.
        activity.requestPermission(Manifest.permission.RECORD_AUDIO) { isGranted ->
            if (isGranted) {
                GeniusEventHelper.event(AiTalkAnalytics.micStatus, Pair("status", "on"))
                showRecordingLayout()
            } else {
                val tiptext = activity.getString(
                    StringResources.radio_denied_request_msg,
                    activity.getString(StringRes.app_name)
                )
                activity.requestPermissionWhenDenied(
                    Manifest.permission.RECORD_AUDIO,
                    tiptext
                ) { isGranted ->
                    if (isGranted) {
                        GeniusEventHelper.event(AiTalkAnalytics.micStatus, Pair("status", "on"))
                        showRecordingLayout()
                    } else {
                        GeniusEventHelper.event(AiTalkAnalytics.micStatus, Pair("status", "off"))
                    }
                }
            }
        }
    }

    /**
     * 录音计时器
     */
    inner class RecordTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * After 60 seconds it stops the recognizer and returns to idle, the same steps as send but
         * without calling sendVoiceInput.
         */
        override fun onFinish() {
            recognizer?.stop()
            showIdleLayout()
        }

        /**
         * Ticks are ignored; only the finish matters.
         */
        override fun onTick(millisUntilFinished: Long) {}
    }
}
