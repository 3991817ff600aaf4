/*
 * Runs a speak-then-score loop. speakText hands the text to the shared TtsManager. startRecord
 * checks the audio permission and then posts a FlowingScoreTask to the UI thread. scoreRecording
 * sends the recorded wav file, together with the remembered text, to a scoring service. Progress
 * and results go out through the LiveData fields, and the listener and callback objects created
 * here are handed this model. Recognizer and score services are found lazily through
 * ServiceLoader, chosen by AiTalkAppInfo flags. onCreate must set useMicrosoftScore before
 * initSpeechRecognizer or beginRecord run, because both branch on it.
 */
package android.talk.ai.chat.flowing.vm

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.VoiceCompletionListener
import android.talk.ai.base.utils.VoicePreparedListener
import android.talk.ai.chat.ArrayResources
import android.talk.ai.chat.RawResources
import android.talk.ai.chat.StringResources
import android.talk.ai.data.define.AiTalkAppInfo
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import asr.SpeechRecognizer2
import com.ai.asrservice.AsrType
import app.speech.recognition.MicrosoftTalkScoreService
import app.speech.recognizer.SpeechController
import score.TalkScoreService
import shengtong.ShengTongTalkScoreService
import app.speech.SpeechRecognitionManager
import app.tts.TtsManager
import java.util.ServiceLoader

/**
 * Implements DefaultLifecycleObserver, so an owner it is added to calls the onCreate, onPause,
 * onResume and onDestroy overrides below.
 */
class FlowingScoreModel : BaseViewModel(), DefaultLifecycleObserver {
    /**
     * Current phase of the loop; onResume reads it to avoid speaking again while a score step is
     * current.
     */
    val stepLiveData = MutableLiveData<FlowingSteps>()
    val resultLiveData = MutableLiveData<Any>()
    val speechLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val permissionDeniedLiveData = MutableLiveData<Boolean>()

    var asrService: SpeechRecognizer2? = null
    var talkScoreService: TalkScoreService? = null
    /**
     * Text last given to speakText. It is also the reference text that scoreRecording scores
     * against, and an empty value makes scoreRecording return early.
     */
    var recognizedText: String? = null
    /**
     * Created once, then shared by the recognizer and the score service.
     */
    var recognizerListener: SpeechRecognizerListener? = null
    var networkListener: TextToSpeechListener? = null
    val logTag = "FlowingSpeaker"
    // Microsoft scoring needs its own speech recognizer, ShengTong scoring does not
    var useMicrosoftScore=false
    // set while the audio permission is being requested, so the following resume does not speak again
    var permissionRequested=false
    enum class FlowingSteps {
        ready, speaker_start, speaker_DONE, speaker_ERROR, record_start, record_finish, record_error,
        score_start, score_finish, score_error, error
    }

    /**
     * Posts ready and makes sure the listener exists. In ShengTong mode it stops after attaching
     * the listener to any existing asrService; in Microsoft mode it replaces asrService on every
     * call with a newly loaded recognizer.
     */
    fun initSpeechRecognizer(context: Context) {

        stepLiveData.postValue(FlowingSteps.ready)

        // The listener is built before the mode check, so it exists in both modes; scoreRecording
        // relies on this for its non-null assertion.
        if (recognizerListener == null) {
            recognizerListener = SpeechRecognizerListener(this)
            asrService?.setListener(recognizerListener)
            asrService?.session
            stepLiveData.postValue(FlowingSteps.ready)
        }
        if(!useMicrosoftScore){
            return
        }
        Log.i("logSpeechRecognizer$logTag", "initRecord")
        if (AiTalkAppInfo.isUseMicroSoftAsr()) {
            val bundle = Bundle()
            bundle.putString("MircoSoftSpeechSubscriptionKey", AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey())
            bundle.putString("MircoSoftSpeechRegion", AiTalkAppInfo.getMircoSoftSpeechRegion())
            var recognitionManager: SpeechRecognitionManager? = null
            // The loop keeps only the first provider found. If none is found, or iteration throws,
            // asrService becomes null and every later ?. call on it does nothing.
            val sl = ServiceLoader.load(
                SpeechRecognitionManager::class.java
            )
            try {
                for (s in sl) {
                    recognitionManager = s
                    break
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            asrService = recognitionManager
            asrService?.init(context, "en-US", AsrType.Microsoft, bundle)
        } else if (AiTalkAppInfo.isUseSystemAsr()) {
            var recognitionManager: SpeechController? = null
            val sl = ServiceLoader.load(
                SpeechController::class.java
            )
            try {
                for (s in sl) {
                    recognitionManager = s
                    break
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            asrService = recognitionManager
            asrService?.init(context, "en-US", AsrType.System, null)
        }
        // Attached again because asrService may now be a new instance that has no listener yet.
        asrService?.setListener(recognizerListener)
    }

    /**
     * Records at once if RECORD_AUDIO is held; otherwise it asks for the permission, then offers a
     * second dialog before giving up. permissionRequested is set first, so that the speakText call
     * following the permission prompt returns without speaking. It is cleared only on final
     * denial, which also posts true to permissionDeniedLiveData.
     */
    fun startRecord(activity: AiTalkBaseActivity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionRequested=true
            activity.requestAudioPermission {
                if (it) {
                    beginRecord(activity)
                } else {
                    val msg = activity.getString(StringResources.radio_denied_request_msg)
                    activity.showPermissionDialog(msg) {
                        if (it) {
                            beginRecord(activity)
                        } else {
                            permissionRequested=false
                            permissionDeniedLiveData.postValue(true)
                        }

                    }
                }
            }
        } else {
            beginRecord(activity)
        }
    }

    /**
     * Posts FlowingScoreTask to the UI thread with 0 in Microsoft mode and 1 otherwise; this
     * method may be reached from a permission callback.
     */
    fun beginRecord(activity: AiTalkBaseActivity) {
        Log.i("logSpeechRecognizer$logTag", "startRecord " + Thread.currentThread().name)
        if (useMicrosoftScore) {
            activity.runOnUiThread(FlowingScoreTask(this, 0))
        }else{
            activity.runOnUiThread(FlowingScoreTask(this, 1))
        }
    }

    /**
     * Does nothing without reference text. On the first call it builds the score service:
     * ShengTong is checked before Microsoft, so ShengTong wins if both flags are set. If no
     * provider loads, talkScoreService stays null, scoring is skipped, and the next call tries
     * again.
     */
    fun scoreRecording(recordPath: String) {
        if (TextUtils.isEmpty(recognizedText)) {
            return
        }
        if (talkScoreService == null) {
            val bundle = Bundle()
            if (AiTalkAppInfo.isUseShengtongTalkScore()) {
                var manager: ShengTongTalkScoreService? = null
                val sl = ServiceLoader.load(
                    ShengTongTalkScoreService::class.java
                )
                try {
                    for (s in sl) {
                        manager = s
                        break
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                talkScoreService = manager
                bundle.putString("ShengTongSecretkey", AiTalkAppInfo.getShengTongSecretkey())
                bundle.putString("ShengTongAppkey", AiTalkAppInfo.getShengTongAppkey())
            } else if (AiTalkAppInfo.isUseMicroSoftTalkScore()) {
                var manager: MicrosoftTalkScoreService? = null
                val sl = ServiceLoader.load(
                    MicrosoftTalkScoreService::class.java
                )
                try {
                    for (s in sl) {
                        manager = s
                        break
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                talkScoreService = manager
                bundle.putString(
                    "MircoSoftSpeechSubscriptionKey",
                    AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey()
                )
                bundle.putString("MircoSoftSpeechRegion", AiTalkAppInfo.getMircoSoftSpeechRegion())
            }
            talkScoreService?.init(AppContextUtils.getContext(), AiTalkAppInfo.getTargetLanguage(), bundle)
            Log.i(
                "logTalkScore$logTag",
                "mTalkScoreService is null   " + (talkScoreService == null)
            )
        }
        // A trimmed text with a space after its first character counts as a sentence. For example,
        // "hello world" gives index 5, so Sentence; "hello" gives -1, so Word. This overwrites the
        // type that speakText stored.
        if (recognizedText!!.trim().indexOf(" ") > 0) {
            textType = TextType.Sentence
        } else {
            textType = TextType.Word
        }
        talkScoreService?.score(recognizedText!!, textType, recordPath, "wav")

        // Ensures the listener exists so the !! below cannot throw.
        if (recognizerListener == null) {
            initSpeechRecognizer(AppContextUtils.getContext())
        }
        talkScoreService?.setListener(recognizerListener!!)
        talkScoreService?.setCallback(ScoreCallback(this,recordPath))
    }

    /**
     * Set by speakText, overwritten by scoreRecording, and passed back to speakText from onResume.
     */
    var textType = TextType.Sentence
    /**
     * The first onResume only clears this flag; later resumes may speak again.
     */
    var firstResume = true
    /**
     * Stores the text before any check, so an empty call or a skipped call still replaces the text
     * used for scoring. The TTS listener is added to the shared TtsManager only once per model.
     */
    fun speakText(text: String?, type: TextType) {
        recognizedText = text
        if (TextUtils.isEmpty(text)) {
            return
        }
        // Consumes the flag left by startRecord, skipping exactly one speak.
        if(permissionRequested){
            permissionRequested=false
            return
        }
        textType = type
        if (networkListener == null) {
            networkListener = TextToSpeechListener(this)
            TtsManager.instance.addListener(networkListener)
        }
        TtsManager.instance.setSentence(text)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(logTag, "onCleared")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        if (AiTalkAppInfo.isUseShengtongTalkScore()) {
            useMicrosoftScore=false
        } else if (AiTalkAppInfo.isUseMicroSoftTalkScore()) {
            useMicrosoftScore=true
        }
    }

    /**
     * Detaches from the recognizer and the shared TtsManager so they no longer call into this
     * model, then releases the score service.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.d(logTag, "onDestroy")

        asrService?.clearListener()
        TtsManager.instance.removeListener(networkListener)
        talkScoreService?.release()

    }

    /**
     * Halts speech, recognition and scoring together while the owner is in the background.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        Log.d(logTag, "onPause")
        TtsManager.instance.stop()
        asrService?.stop()
        talkScoreService?.pause()

    }

    /**
     * On a later resume, speaks the last text again only if that text exists, RECORD_AUDIO is
     * granted and the step is not a score step. For example, record_finish speaks again, while
     * score_finish does not.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        Log.d(logTag, "onResume  ")
        if(!firstResume){
            if (!TextUtils.isEmpty(recognizedText)) {
                val permissionGranted= ContextCompat.checkSelfPermission(
                    AppContextUtils.getContext(),
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                val current = stepLiveData.getValue()
                if (current != FlowingSteps.score_start && current != FlowingSteps.score_finish && current != FlowingSteps.score_error&&permissionGranted) {
                    speakText(recognizedText, textType)
                }
            }
        }else{
            firstResume=false
        }

    }
    /**
     * Picks a random phrase from a score band: 90 and above uses more_90, 80 to 89 uses more_80,
     * and lower scores use less_80. For example, 85 gives more_80. An empty array would make
     * random() on the range 0..-1 throw NoSuchElementException.
     */
    fun randomScoreDescription(score:Int):String{
        val texts: Array<String>
        if (score>=90){
            texts= AppContextUtils.getContext().getResources().getStringArray(ArrayResources.more_90);
        }else if (score>=80){
            texts= AppContextUtils.getContext().getResources().getStringArray(ArrayResources.more_80);
        }else{
            texts= AppContextUtils.getContext().getResources().getStringArray(ArrayResources.less_80);
        }
        var randoms=(0..texts.size-1).random()
        Log.d(logTag,"getScoreDes  randoms $randoms")
        return  texts[randoms]
    }
    companion object{
        /**
         * Uses the same bands to choose a raw sound. The static AppUtils.mediaPlayer is reused: if
         * it is playing, it is stopped and released; in every case its reference is cleared and a
         * new player is created for this sound. If MediaPlayer.create returns null, start is
         * skipped, and exceptions are printed rather than thrown.
         */
        fun playScoreSound(score:Int){
            var  scoreId=RawResources.less_79
            if(score>=90){
                scoreId=RawResources.more_90
            }else if(score>=80){
                scoreId=RawResources.more_80
            }
            val context = AppContextUtils.getContext();
            try {
                if (AppUtils.mediaPlayer != null) {
                    if (AppUtils.mediaPlayer?.isPlaying() === true) {
                        AppUtils.mediaPlayer?.stop();
                        AppUtils.mediaPlayer?.release();
                    }
                    AppUtils.mediaPlayer = null;
                }
                if (AppUtils.mediaPlayer == null) {
                    AppUtils.mediaPlayer = MediaPlayer.create(context, scoreId);
                    AppUtils.mediaPlayer?.setOnPreparedListener(VoicePreparedListener(0));
                    AppUtils.mediaPlayer?.setOnCompletionListener(VoiceCompletionListener(0))
                }
                AppUtils.mediaPlayer?.start();
            } catch (e:Exception) {
                e.printStackTrace();
            }
        }
    }
}
