package android.talk.ai.at.ui.robot.view

import android.talk.ai.at.ui.robot.vm.ChatViewModel
import android.talk.ai.data.define.AiTalkAppInfo
import android.view.View
import asr.AsrConstants
import asr.AsrService
import asr.SpeechRecognizer2
import asr.SystemSpeechRecognizer
import asrcallback.AsrListener
import databinding.ChatInputBinding
import logging.AppLogger
import servicelocator.ServiceLocator
import java.util.UUID

/**
 * The robot chat's voice input (press to talk): a tap on the mic starts a take with the speech
 * recogniser the config chooses, a second tap ends it. Each take has its own id; its partial and
 * final words go to the [InputListener]. The mic is off while the robot answers (pauseInput) and
 * on again after (resumeInput).
 */
class SpeakController(
    private val viewModel: ChatViewModel,
    private val binding: ChatInputBinding,
) {
    private val tag = "tagUnitySpeakController"
    private var listener: InputListener? = null
    private var recognizer: SpeechRecognizer2? = null
    private var asrId = ""
    private var recording = false
    private var paused = false

    init {
        binding.ivSpeak.setOnClickListener {
            if (recording) stopTake() else startTake()
        }
    }

    fun setInputListener(listener: InputListener) {
        this.listener = listener
    }

    fun onEnterChat() {
        setupRecognizer()
        paused = false
        showState()
    }

    fun onExitChat() {
        recognizer?.cancel()
        recognizer?.release()
        recognizer = null
        recording = false
        showState()
    }

    fun pauseInput(from: String) {
        AppLogger.d(tag, "pauseInput from:$from")
        paused = true
        if (recording) {
            recording = false
            recognizer?.cancel()
        }
        showState()
    }

    fun resumeInput(from: String) {
        AppLogger.d(tag, "resumeInput from:$from")
        paused = false
        showState()
    }

    private fun startTake() {
        val engine = recognizer ?: return
        asrId = UUID.randomUUID().toString()
        recording = true
        paused = false
        listener?.beginInput(false)
        engine.start(android.os.Bundle())
        showState()
    }

    private fun stopTake() {
        recognizer?.stop()
    }

    private fun showState() {
        binding.ivSpeak.isSelected = recording
        binding.ivSpeak.isEnabled = recording || !paused
        binding.tvSpeakHint.visibility = if (recording) View.VISIBLE else View.INVISIBLE
    }

    private fun setupRecognizer() {
        if (recognizer != null) return
        if (AiTalkAppInfo.isUseMicroSoftAsr()) {
            val args = android.os.Bundle()
            args.putString(AsrConstants.getKeySubscriptionKey(), AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey())
            args.putString(AsrConstants.getKeyRegion(), AiTalkAppInfo.getMircoSoftSpeechRegion())
            recognizer = ServiceLocator.get(AsrService::class.java)
            recognizer?.init(binding.root.context.applicationContext, "en-US", com.ai.asrservice.AsrType.Microsoft, args)
        } else if (AiTalkAppInfo.isUseSystemAsr()) {
            recognizer = ServiceLocator.get(SystemSpeechRecognizer::class.java)
            recognizer?.init(binding.root.context.applicationContext, "en-US", com.ai.asrservice.AsrType.System, null)
        }
        recognizer?.setListener(object : AsrListener {
            override fun onReadyForSpeech() {}

            override fun onBeginningOfSpeech() {}

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onEndOfSpeech() {}

            override fun onVoiceFileResult(path: String?, fileFormat: String?) {}

            override fun onPartialResults(content: String?) {
                if (recording && !content.isNullOrEmpty()) listener?.onPartialResults(asrId, content)
            }

            override fun onResults(content: String?) {
                if (!recording) return
                recording = false
                listener?.onResults(asrId, content?.takeIf { it.isNotBlank() })
                listener?.endInput(false, true)
                showState()
            }

            override fun onError(errorCode: Int, msg: String?) {
                AppLogger.d(tag, "onError $errorCode $msg")
                if (!recording) return
                recording = false
                listener?.endInput(false, false)
                showState()
            }
        })
    }
}
