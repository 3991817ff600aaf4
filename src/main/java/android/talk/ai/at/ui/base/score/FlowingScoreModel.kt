/*
 * Drives one read-aloud-and-score round: it speaks a text through TtsManager, records the user's
 * voice, sends it to a pronunciation scorer, and publishes progress to observers through LiveData.
 * speakText starts speech. startRecord makes sure RECORD_AUDIO is granted, then either starts an
 * ASR recording whose voice file is later passed to startScore (Microsoft mode) or calls
 * startScore directly with an empty reference id. The scorer, the ASR service and both listeners
 * are created lazily and kept for reuse, and the lifecycle callbacks stop, pause or release them.
 * useMicrosoft is set in onCreate, so that callback must run before recording for the ASR path to
 * be taken.
 */
package android.talk.ai.at.ui.base.score

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AudioPlayer
import android.talk.ai.base.utils.PermissionChecker as PermissionUtils
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.analytics.GeniusEventHelper
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.PermissionDialog2
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import asr.AsrConstants
import asr.AsrService
import asr.SpeechRecognizer2
import asr.SystemSpeechRecognizer
import asrcallback.AsrListener
import com.ai.asrservice.AsrType
import app.tts.TtsManager
import config.FeatureFlags
import servicelocator.ServiceLocator
import logging.AppContext
import scorelistener.TalkScoreListener
import talkscore.MicrosoftTalkScoreService
import talkscore.ShengtongTalkScoreService
import talkscore.TalkScoreKeys
import talkscore.TalkScoreService
import toast.ToastUtils2
import listeners.PopupCallback
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Also a lifecycle observer: onCreate, onPause, onResume and onDestroy below run only once the
 * owner has registered it.
 */
class FlowingScoreModel : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Appended to the logging tags from AppContext, so every log line from this class carries it.
     */
    val tag = "FlowingSpeaker"

    /**
     * Last step of the round; isScoring reads its current value, so the steps posted here also
     * decide whether onResume replays the text.
     */
    val stepLiveData = MutableLiveData<FlowingSteps>()
    /**
     * Posted false when speech output starts, and true after a score result, a score or record
     * error, or a TTS onResult callback.
     */
    val busyLiveData = MutableLiveData<Boolean>()

    /**
     * Whole-number score from the scorer, truncated toward zero: a result of 87.9 is posted as 87.
     */
    val scoreLiveData = MutableLiveData<Int>()

    /**
     * Input level derived in onRmsChanged, capped at 1.0 from above.
     */
    val volumeLiveData = MutableLiveData<Double>()

    /**
     * Posted true only when the user refuses the permission a second time in
     * requestAudioRecordPermission.
     */
    val permissionDeniedLiveData = MutableLiveData<Boolean>()

    /**
     * Text to speak and score; speakText overwrites it even on the calls it skips, and startScore
     * does nothing while it is null or empty.
     */
    var text: String? = null

    /**
     * Set by speakText, then recomputed by startScore from the spaces in the text.
     */
    var textType: TextType = TextType.Sentence
    /**
     * Created only by initRecord in Microsoft mode; until then the ASR calls on it do nothing.
     */
    var asrService: SpeechRecognizer2? = null
    /**
     * Created on the first startScore call from the AiTalkAppInfo flags and reused afterwards; it
     * stays null if neither scorer flag is set.
     */
    var scoreService: TalkScoreService? = null

    /**
     * Built once by initRecord and shared by the ASR service and the scorer.
     */
    var asrListener: AsrListener? = null
    /**
     * Registered with TtsManager on the first speakText and removed in onDestroy.
     */
    var ttsListener: PopupCallback? = null

    // The first onResume after creation is skipped
    var skipResume = true

    /**
     * True when the Microsoft scorer is used: the recording is taken by the ASR service
     * and the voice file is scored afterwards.
     */
    private var useMicrosoft = false

    /**
     * Set before the permission request; the next speakText call is skipped once.
     */
    private var skipNextSpeak = false

    /**
     * Records at once when RECORD_AUDIO is held; otherwise it shows an explanation dialog once the
     * activity is resumed, and only a positive answer leads to the system permission request.
     */
    fun startRecord(activity: GeniusBaseActivity) {
        if (!PermissionUtils.hasPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            activity.lifecycleScope.launchWhenResumed {
                PermissionDialog2.showPermissionDialog(
                    activity, activity.supportFragmentManager, Manifest.permission.RECORD_AUDIO,
                    activity.getString(R.string.flowing_record_permission_msg, AppContextHolder.getString(R.string.app_name))
                ) {
                    if (it) {
                        requestAudioRecordPermission(activity)
                    } else {
                        // Declining the explanation dialog logs the microphone as off and records
                        // nothing.
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus, "status" to "off"
                        )
                    }
                }
            }
        } else {
            activity.startRecordOnUiThread()
        }
    }

    private fun requestAudioRecordPermission(activity: GeniusBaseActivity) {
        // The permission prompt pauses and resumes the activity, and onResume would then speak the
        // text again; this flag swallows that one speakText call.
        skipNextSpeak = true
        activity.requestPermission(Manifest.permission.RECORD_AUDIO) { granted ->
            if (granted) {
                GeniusEventHelper.event(
                    AiTalkAnalytics.micStatus, "status" to "on"
                )
                activity.startRecordOnUiThread()
            } else {
                val message = activity.getString(
                    R.string.radio_denied_request_msg,
                    AppContextHolder.getString(R.string.app_name)
                )
                // First refusal: asks once more with a message naming the app before giving up.
                activity.requestPermissionWhenDenied(
                    Manifest.permission.RECORD_AUDIO, message
                ) {
                    if (it) {
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus, "status" to "on"
                        )
                        activity.startRecordOnUiThread()
                    } else {
                        GeniusEventHelper.event(
                            AiTalkAnalytics.micStatus, "status" to "off"
                        )
                        // Cleared here because onResume will not call speakText without the
                        // permission, so the flag would otherwise swallow a later genuine call.
                        skipNextSpeak = false
                        permissionDeniedLiveData.postValue(true)
                    }
                }
            }

        }
    }

    /**
     * Chooses the recording path: Microsoft mode records through the ASR service and scores the
     * resulting file, while any other mode starts the scorer at once with an empty reference id.
     */
    private fun GeniusBaseActivity.startRecordOnUiThread() {
        Log.i(AppContext.asrTag() + tag, "startRecord ${Thread.currentThread().name}")
        if (useMicrosoft) {
            runOnUiThread {
                startAsrRecording()
            }
        } else runOnUiThread {
            scoreWithoutResult()
        }
    }

    /**
     * Requests a wav recording, the same format startScore passes to the scorer; nothing happens
     * while asrService is null.
     */
    private fun startAsrRecording() {
        val params = Bundle()
        params.putBoolean(AsrConstants.getKeyEnable(), true)
        params.putString(AsrConstants.getKeyFormat(), "wav")
        params.putInt(AsrConstants.getKeyMode(), 0)
        asrService?.start(params)
    }

    private fun scoreWithoutResult() {
        startScore("")
    }

    /**
     * referenceId is the recorded file path in Microsoft mode and empty otherwise.
     */
    fun startScore(referenceId: String) {
        if (TextUtils.isEmpty(text)) return
        if (scoreService == null) {
            val args = Bundle()
            // Shengtong is checked first, so it wins when both scorer flags are set; each branch
            // puts its own credentials into args for init.
            if (AiTalkAppInfo.isUseShengtongTalkScore()) {
                scoreService = ServiceLocator.get(ShengtongTalkScoreService::class.java)
                args.putString(
                    TalkScoreKeys.getSecretKey(),
                    AiTalkAppInfo.getShengTongSecretkey()
                )
                args.putString(
                    TalkScoreKeys.getAppKey(),
                    AiTalkAppInfo.getShengTongAppkey()
                )
            } else if (AiTalkAppInfo.isUseMicroSoftTalkScore()) {
                scoreService = ServiceLocator.get(MicrosoftTalkScoreService::class.java)
                args.putString(
                    TalkScoreKeys.getSubscriptionKey(),
                    AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
                )
                args.putString(
                    TalkScoreKeys.getRegion(),
                    AiTalkAppInfo.getMircoSoftSpeechRegion()
                )
            }

            scoreService?.init(
                AppContextHolder.context(),
                AiTalkAppInfo.getTargetLanguage(),
                args
            )
            Log.i(
                AppContext.scoreTag() + tag,
                "mTalkScoreService is null   ${scoreService == null}"
            )
        }
        // A text with an inner space is scored as a sentence
        val textToScore = text!!.trim()
        // Trimming first means " hello " becomes "hello" and scores as a Word, while "good
        // morning" has a space at index 4 and scores as a Sentence; score still receives the
        // untrimmed text.
        textType = if (textToScore.indexOf(" ") > 0) TextType.Sentence else TextType.Word
        scoreService?.score(text!!, this@FlowingScoreModel.textType, referenceId, "wav")

        // initRecord always leaves asrListener set, which the non-null assertion on the next line
        // relies on.
        if (asrListener == null) {
            initRecord(AppContextHolder.context())
        }
        scoreService?.setAsrListener(asrListener!!)
        // A new score listener is attached on every call and wired to this model's LiveData.
        scoreService?.setScoreListener(object : TalkScoreListener {
            override fun onError(utterenceId: String?, errorCode: Int?, message: String?) {
                Log.i(
                    AppContext.asrTag() + tag,
                    "onError $message"
                )
                // Shows the scorer's message through a zero-delay main-thread post, then marks the
                // round as ended in error.
                AppContextHolder.postToMainDelayed({
                    ToastUtils2.show(
                        message.toString()
                    )
                }, 0L)
                this@FlowingScoreModel.busyLiveData.postValue(true)
                stepLiveData.postValue(FlowingSteps.score_error)
            }

            override fun onFinish(score: Float) {
                Log.i(
                    AppContext.scoreTag() + tag,
                    "onFinish $score"
                )
                scoreLiveData.postValue(score.toInt())
                this@FlowingScoreModel.busyLiveData.postValue(true)
                stepLiveData.postValue(FlowingSteps.score_finish)
            }

            override fun onStart() {
                stepLiveData.postValue(FlowingSteps.score_start)
                Log.i(
                    AppContext.scoreTag() + tag,
                    "onStart $referenceId"
                )
            }
        })

    }

    /**
     * Starts speech for content; the TtsManager callbacks then post speaker_start and
     * speaker_DONE.
     */
    fun speakText(content: String?, textType: TextType) {
        text = content
        if (TextUtils.isEmpty(text)) return
        // Consumes the one-time skip armed before a permission request; text is already stored, so
        // a later scoring still uses it.
        if (skipNextSpeak) {
            skipNextSpeak = false
            return
        }
        this.textType = textType
        // Built once: onCancel posts speaker_start with busy false, onSelect posts speaker_DONE,
        // onResult posts busy true, and the other callbacks only log.
        if (ttsListener == null) {
            ttsListener = object : PopupCallback {
                override fun onCancel(utteranceId: String?) {
                    Log.i(
                        AppContext.speakTag() + tag,
                        "onStart"
                    )
                    busyLiveData.postValue(false)
                    stepLiveData.postValue(FlowingSteps.speaker_start)
                }

                override fun onClick(utteranceId: String?) {

                }

                override fun onSelect(utteranceId: String?) {
                    Log.i(
                        AppContext.speakTag() + tag,
                        "onDone"
                    )
                    stepLiveData.postValue(FlowingSteps.speaker_DONE)
                }

                override fun onResult(code: Int?, utterenceId: String?, message: String?) {
                    this@FlowingScoreModel.busyLiveData.postValue(true)
                }

                override fun onDismiss(filePath: String?) {
                    Log.i(
                        AppContext.speakTag() + tag,
                        "onSaveFile  filePath:$filePath"
                    )
                }

                override fun onItemChange(code: Int, message: String?) {
                    Log.i(
                        AppContext.speakTag() + tag,
                        "onInit"
                    )
                }
            }
            TtsManager.addListener(ttsListener)
        }
        TtsManager.speak(content)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(tag, "onCleared")
    }

    /**
     * Sets the recording path for the lifetime of this model; if neither scorer flag is set,
     * useMicrosoft keeps its default false.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        when {
            AiTalkAppInfo.isUseShengtongTalkScore() -> {
                useMicrosoft = false
            }
            AiTalkAppInfo.isUseMicroSoftTalkScore() -> {
                useMicrosoft = true
            }
        }
    }

    /**
     * Releases both services and detaches the TTS listener; the fields still hold the released
     * instances, so startScore will not create a new scorer afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.d(tag, "onDestroy")
        asrService?.release()
        TtsManager.removeListener(ttsListener)
        scoreService?.release()
    }

    /**
     * Stops speech and ASR and pauses the scorer whenever the owner goes to the background.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.d(tag, "onPause")

        TtsManager.stop()

        asrService?.stop()

        scoreService?.pause()
    }

    /**
     * Speaks the current text again when the recording permission is granted
     * and no scoring is in progress.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d(tag, "onResume  ")
        // The first resume follows creation and is skipped; later ones may replay the text.
        if (skipResume) {
            skipResume = false
            return
        }
        if (!TextUtils.isEmpty(text) && PermissionUtils.checkSelfPermission(
                AppContextHolder.context(),
                Manifest.permission.RECORD_AUDIO
            )
            == PackageManager.PERMISSION_GRANTED && !isScoring()
        ) {
            speakText(text, textType)
        }
    }

    /**
     * Picks a random phrase from the band for score: 95 uses more_90, 85 uses more_80 and 70 uses
     * less_80; random throws on an empty array, so each array needs at least one entry.
     */
    fun getScoreDescription(score: Int): String {
        val values = when {
            score >= 90 -> {
                AppContextHolder.context().resources.getStringArray(R.array.more_90)
            }
            score >= 80 -> {
                AppContextHolder.context().resources.getStringArray(R.array.more_80)
            }
            else -> {
                AppContextHolder.context().resources.getStringArray(R.array.less_80)
            }
        }
        val index = values.indices.random()
        Log.d(tag, "getScoreDes  randoms $index")
        return values[index]
    }

    /**
     * Posts ready and builds the shared ASR listener once; only in Microsoft mode does it also
     * create and initialise an ASR service chosen by the ASR flags.
     */
    fun initRecord(context: Context) {

        stepLiveData.postValue(FlowingSteps.ready)
        if (asrListener == null) {
            asrListener = object : AsrListener {
                override fun onBeginningOfSpeech() {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onBeginningOfSpeech"
                    )
                    // Uses setValue through a main-thread post because setValue must run on the
                    // main thread, unlike the postValue calls elsewhere.
                    AppContextHolder.postToMainDelayed({
                        stepLiveData.value = FlowingSteps.record_start
                    }, 0L)
                }

                override fun onEndOfSpeech() {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onEndOfSpeech"
                    )
                    stepLiveData.postValue(FlowingSteps.record_finish)
                }

                override fun onError(errorCode: Int, msg: String?) {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onError:" + "errorCode:$errorCode, msg:$msg"
                    )
                    this@FlowingScoreModel.busyLiveData.postValue(true)
                    stepLiveData.postValue(FlowingSteps.record_error)
                }

                override fun onRmsChanged(rmsdB: Float) {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onRmsChanged" + Math.abs(rmsdB.roundToInt())
                    )
                    // Maps the level to a fraction: 30 dB gives 0.6, and 60 dB gives 1.2, which is
                    // capped to 1.0; negative values pass through below zero.
                    val delta = rmsdB * 2 / 100.0f
                    val volume = min(delta.toDouble(), 1.0)
                    volumeLiveData.postValue(volume)
                }

                override fun onVoiceFileResult(filePath: String?, fileFormat: String) {
                    Log.i(
                        AppContext.asrTag() + tag + AppContext.scoreTag(),
                        "onVoiceFileResult $filePath"
                    )
                    // Only Microsoft mode scores the recorded file, passing its path as the
                    // reference id; the path is asserted non-null.
                    if (useMicrosoft) {
                        AppContextHolder.postToMainDelayed({
                            startScore(filePath!!)
                        }, 0L)
                    }
                }

                override fun onPartialResults(results: String?) {
                    Log.i(
                        AppContext.asrTag(),
                        "onPartialResults $results"
                    )
                }

                override fun onReadyForSpeech() {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onReadyForSpeech"
                    )
                }

                override fun onResults(text: String?) {
                    Log.i(
                        AppContext.asrTag() + tag,
                        "onResults $text"
                    )
                }
            }
            // asrService may still be null here, and then this line and the next do nothing; the
            // Microsoft branch below sets the listener again on the new service.
            asrService?.setListener(asrListener as AsrListener)
            asrService?.sessionState?.language = FeatureFlags.language()
            stepLiveData.postValue(FlowingSteps.ready)
        }
        // Outside Microsoft mode recording goes through the scorer, so no ASR service is created.
        if (!useMicrosoft) return
        Log.i(AppContext.asrTag() + tag, "initRecord")
        // If neither ASR flag is set, asrService keeps its previous value.
        if (AiTalkAppInfo.isUseMicroSoftAsr()) {
            val args = Bundle()
            args.putString(
                AsrConstants.getKeySubscriptionKey(),
                AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
            )
            args.putString(
                AsrConstants.getKeyRegion(),
                AiTalkAppInfo.getMircoSoftSpeechRegion()
            )
            asrService = ServiceLocator.get(AsrService::class.java)
            asrService?.init(
                context,
                "en-US",
                AsrType.Microsoft,
                args
            )
        } else if (AiTalkAppInfo.isUseSystemAsr()) {
            asrService = ServiceLocator.get(SystemSpeechRecognizer::class.java)
            asrService?.init(
                context, "en-US",
                AsrType.System, null
            )
        }
        asrService?.setListener(asrListener as AsrListener)
        asrService?.sessionState?.language = FeatureFlags.language()
    }

    /**
     * True for any score_* step, including finish and error, so after a result onResume does not
     * replay the text until another step is posted; with no step yet it returns false.
     */
    fun isScoring(): Boolean {
        val value = stepLiveData.value ?: return false
        return (value == FlowingSteps.score_start
                || value == FlowingSteps.score_finish
                || value == FlowingSteps.score_error)
    }

    /**
     * Stops speech plus whichever component is recording in the current mode.
     */
    fun stopAll() {
        TtsManager.stop()
        if (useMicrosoft) {
            asrService?.stop()
        } else {
            scoreService?.stop()
        }
    }

    fun pauseScoring() {
        scoreService?.pause()

    }

    /**
     * Same bands as getScoreDescription: 92 plays more_90, 85 plays more_80, and 79 plays less_79.
     */
    fun playScoreAudio(score: Int) {
        val audio =
            if (score >= 90) R.raw.more_90 else if (score >= 80) R.raw.more_80 else R.raw.less_79
        AudioPlayer.play(AppContextHolder.context(), audio)
    }

    companion object {}

    /**
     * Steps posted to stepLiveData; isScoring treats the three score_* values as a round in
     * progress or done.
     */
    enum class FlowingSteps {
        ready,
        speaker_start,
        speaker_DONE,
        speaker_ERROR,

        record_start,
        record_finish,

        record_error,
        score_start,
        score_finish,
        score_error,

        error
    }

}
