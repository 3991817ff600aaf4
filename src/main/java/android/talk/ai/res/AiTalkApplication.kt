/*
 * Sets up process-wide state when the application starts. It assigns the shared context, prepares
 * the data repository, binds service interfaces to implementations in ServiceLocator and
 * configures logging, all before onCreate returns. Text-to-speech setup is then started on a
 * background coroutine and may finish after the first screen appears. AiTalkAppInfo picks the
 * engine: the system engine, or the TtsType.Microsoft engine, which gets a key and region in a
 * Bundle and is skipped entirely for users who are not activated.
 */
package android.talk.ai.res

import android.os.Bundle
import app.speech.recognizer.SpeechController
import asr.AsrService
import asr.SystemSpeechRecognizer
import com.ai.microasr.AsrMicroServiceImpl
import android.talk.ai.base.MyApplication
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.service.videochat.IVideoChatService
import android.util.Log
import com.ai.ttsservice.TtsType
import com.google.gson.Gson
import com.unity3d.player.ChatVideoServiceImpl
import com.ym521.logdog.LogDog
import formatter.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogConfig
import talkscore.MicrosoftTalkScoreService
import talkscore.ShengtongTalkScoreService
import servicelocator.ServiceLocator
import subscription.SubRouter
import subscription.SubRouterImpl
import feedback.FeedbackService
import feedback.FeedbackScreen
import app.tts.TtsManager

class AiTalkApplication : MyApplication() {

    override fun onCreate() {
        super.onCreate()
        // The shared context is assigned before the repository and any service object is created.
        AppContextUtils.context = this
        AiTalkRepository.initDataRepo(this)
        // The interface classes are the lookup keys, but the two talk-score services are
        // registered under their own concrete classes. FeedbackScreen is passed without a
        // constructor call, so a single existing object is registered rather than a new instance.
        ServiceLocator.register(IVideoChatService::class.java, ChatVideoServiceImpl())
        ServiceLocator.register(AsrService::class.java, AsrMicroServiceImpl())
        ServiceLocator.register(SystemSpeechRecognizer::class.java, SpeechController())
        ServiceLocator.register(ShengtongTalkScoreService::class.java, ShengtongTalkScoreService())
        ServiceLocator.register(MicrosoftTalkScoreService::class.java, MicrosoftTalkScoreService())
        ServiceLocator.register(SubRouter::class.java, SubRouterImpl())
        ServiceLocator.register(FeedbackService::class.java, FeedbackScreen)

        val gson = Gson()
        LogConfig.LOG_ENABLE = true
        LogConfig.LOG_FORMAT = true
        LogConfig.LOG_LEVEL = 3
        LogConfig.LOG_INTERNAL = true
        LogConfig.LOG_EXTERNAL = true
        if (!"SparkTalk".isBlank()) {
            LogConfig.LOG_GLOBAL_TAG = "SparkTalk"
        }

        val converter = JsonConverter(gson, 1)
        // The engine has to be in place before the LogDog.log call below writes its separator
        // line.
        LogDog.engine = com.ym521.logdog.engine.LogEngine(this, converter)
        LogDog.log("======================")
        // The scope is not tied to any lifecycle, so onCreate does not wait for TTS to initialize.
        CoroutineScope(Dispatchers.Default).launch {
            if (AiTalkAppInfo.isUseSystemTts()) {
                TtsManager.init(
                    applicationContext,
                    TtsType.System,
                    AiTalkAppInfo.getTargetLanguage(),
                    AiTalkAppInfo.getDefaultVoiceName(),
                    null
                )
            } else {
                // Without activation no TTS engine is set up on this branch, while the system
                // branch above has no such check.
                if (!AiTalkAppInfo.isAiTalkerUserActivate()) return@launch
                Log.d("logGeniusConfig", "logTextToSpeech asyncInit")
                TtsManager.apply {
                    // The credentials read from AiTalkAppInfo reach the engine under these Bundle
                    // keys, spelled exactly as shown.
                    val extendInfo = Bundle().apply {
                        putString(
                            "MircoSoftSpeechSubscriptionKey",
                            AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
                        )
                        putString(
                            "MircoSoftSpeechRegion",
                            AiTalkAppInfo.getMircoSoftSpeechRegion()
                        )
                    }
                    // This calls TtsManager's own init through apply. Because of the safe call
                    // below, the disable step is skipped when getEngineInfo() returns null.
                    init(
                        applicationContext,
                        TtsType.Microsoft,
                        AiTalkAppInfo.getTargetLanguage(),
                        AiTalkAppInfo.getDefaultVoiceName(),
                        extendInfo
                    )
                    //默认不开启机器人语音播放
                    getEngineInfo()?.enabled = false
                }
            }
        }
    }
}
