/*
 * Runs speech recognition sessions on top of the speech SDK. init builds a SpeechConfig from the
 * key and region in its bundle. Each start then picks an audio source (default microphone, a
 * file-writing stream or a caller's pull stream) and hands it to startRecognizer, which builds a
 * SpeechRecognizer, wires its events to the AsrListener and starts continuous recognition.
 * Recognized phrases go to onResults at once for pull streams; otherwise they are buffered in
 * results and joined once the session stops. stopRecord and release clear the recognizer field at
 * once and close the old recognizer on the executor after its stop future resolves. start cannot
 * work until init has produced a config.
 */
package com.ai.microasr

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log

import app.speech.MicStatusUpdater
import app.speech.PcmFileAudioStream
import asr.AsrConstants
import asr.AsrService
import asr.AsrSessionState
import asrcallback.AsrListener

import com.ai.asrservice.AsrPullAudioInputStreamCallback
import com.ai.asrservice.AsrType
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig
import com.microsoft.cognitiveservices.speech.CancellationDetails
import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.PropertyId
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig

import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Wraps one speech recognizer per session. Setup happens in init; SDK event callbacks arrive
 * on SDK threads, and close/cleanup runs on the executor.
 */
class AsrMicroServiceImpl : AsrService {
    override fun setListener(listener: AsrListener) {
        this.listener = listener
    }

    /**
     * After this, every callback path finds listener null, so events from a recognizer that is
     * still running are dropped silently.
     */
    fun unbindListener() {
        listener = null
    }

    /**
     * Follows the SDK session events, not the calls here: it becomes true at sessionStarted and
     * false at canceled or sessionStopped.
     */
    fun isRecordingNow(): Boolean {
        return isRecording
    }

    /**
     * Returns the same instance for the object's whole life, because the field is a val that this
     * class never replaces.
     */
    override fun getSessionState(): AsrSessionState = sessionState

    /**
     * Values read from the bundle are stored in fields, so they also apply to later sessions; a
     * null bundle keeps whatever init or an earlier start left behind.
     */
    override fun start(bundle: Bundle?) {
        // Without a config (no key or region, or the SDK could not load) nothing is started; the
        // listener hears notInitErrorCode, as startRecognizer reports it.
        if (speechConfig == null) {
            Log.d(tag, "start speechconfig is null")
            listener?.onError(AsrConstants.notInitErrorCode, "not init")
            return
        }
        // Each branch below that replaces or abandons this config closes it first.
        var audioConfig = AudioConfig.fromDefaultMicrophoneInput()
        var isSupportZh = false
        bundle?.let { data ->
            sessionTag = data.getString(AsrConstants.sessionTagKey)
            isSaveFile = data.getBoolean(AsrConstants.saveFileKey, false)
            // With the key absent, Bundle.getInt returns 0, not AsrConstants.defaultRecordFormat.
            recordFormat = data.getInt(AsrConstants.recordFormatKey)
            isSupportZh = data.getBoolean(AsrConstants.supportZhKey, false)
            // The value is only overwritten when the key is present, so a timeout from init or an
            // earlier start survives a bundle without it.
            if (data.containsKey(AsrConstants.endSilenceTimeoutKey)) {
                endSilenceTimeoutMs = data.getInt(AsrConstants.endSilenceTimeoutKey, 60000)
            }
            if (data.containsKey(AsrConstants.autoTalkKey)) {
                isAutoTalk = data.getBoolean(AsrConstants.autoTalkKey, false)
            }
            // Unlike the two keys above, this one is read every time, so a bundle without it
            // switches back to microphone or file input.
            isPullAudioInputStream = data.getBoolean("isPullAudioInputStream", false)
            if (isSaveFile) {
                // The path is a timestamped .wav in a record folder under the app's external files
                // directory, and that folder is created on first use.
                recordFilePath = createWavPath()
                val file = File(recordFilePath)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                // In PCM format, start returns right after handing a fresh .pcm path and the .wav
                // path to AudioFileConverter, so no recognizer is built; stopRecord later calls
                // finish and reports the .wav path.
                if (recordFormat == AsrConstants.pcmRecordFormat) {
                    val pcmPath = createPcmPath()
                    AudioFileConverter.convert(pcmPath, recordFilePath)
                    audioConfig.close()
                    return
                } else {
                    //直接录制wav
                    Log.d(AsrConstants.tag, "mIsSaveFile" + isSaveFile)
                    audioConfig.close()
                    // The recognizer then reads audio through the writer stream, which gets the
                    // .pcm and .wav paths and forwards level changes to onRmsChanged.
                    audioConfig = AudioConfig.fromStreamInput(createFileWriter())
                }
            }

            // A pull stream replaces the microphone or file source. If the bundle holds no
            // callback, or one of another type, as? gives null and the previous config is kept.
            if (isPullAudioInputStream) {
                var pullAudioInputStream = data.getSerializable("pullAudioInputStreamCallback") as? AsrPullAudioInputStreamCallback
                if (pullAudioInputStream != null) {
                    audioConfig.close()
                    audioConfig = AudioConfig.fromStreamInput(PullAudioStreamAdapter(pullAudioInputStream))
                }
            }
        }

        Log.d(
            AsrConstants.tag,
            "startRecord isRecoding:$isRecording isAutoTalk:$isAutoTalk"
        )
        // Cleared here so that only a stop() or release() arriving during the 800 ms delay cancels
        // the delayed restart.
        isStopRequested = false
        // Example: a start during a live session stops it now, and startRecognizer runs 800 ms
        // later on the main thread; a stop or release in that window sets isStopRequested and the
        // restart is skipped.
        if (isRecording || recognizer != null) {
            Log.d(AsrConstants.tag, "isRecording true need stop")
            stopRecord(false)
            // stopRecord clears recognizer at once and closes the old one after its stop future
            // completes on the executor, so startRecognizer builds a fresh recognizer with the
            // new audioConfig instead of reusing the old one.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isStopRequested) {
                    Log.d(
                        AsrConstants.tag,
                        "isAutoTalk:$isAutoTalk, mEndSilenceTimeoutMs $endSilenceTimeoutMs, "
                    )
                    // In this case startRecognizer runs on the main looper; in the else branch it
                    // runs on the caller's thread.
                    startRecognizer(audioConfig, isSupportZh)
                }
            }, 800)
        } else {
            Log.d(
                AsrConstants.tag,
                "isAutoTalk:$isAutoTalk, mEndSilenceTimeoutMs $endSilenceTimeoutMs, "
            )
            //开始录制
            startRecognizer(audioConfig, isSupportZh)
        }
    }

    /**
     * Writes the silence timeouts into the shared speechConfig, which keeps them for later
     * sessions. Non-auto starts never reset the segmentation timeout, so after an auto-talk start
     * it stays at 1000.
     */
    fun startRecognizer(audioConfig: AudioConfig, isSupportZh: Boolean) {
        Log.d(tag, "startRecognizer isRecoding:$isRecording isInit:$isInitialized")
        if (speechConfig == null) {
            Log.d(tag, "startRecognizer speechconfig is null")
            listener?.onError(AsrConstants.notInitErrorCode, "not init")
            return
        }
        // Auto talk waits without limit for speech to begin, and one second of silence ends each
        // phrase, so recognized fires phrase by phrase.
        if (isAutoTalk) {
            speechConfig?.setProperty(
                PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                Int.MAX_VALUE.toString()
            )
            speechConfig?.setProperty(
                PropertyId.Speech_SegmentationSilenceTimeoutMs,
                "1000"
            )
        } else {
            // Outside auto talk the same value, 60000 by default, bounds both the wait for speech
            // to begin and the silence after it.
            speechConfig?.setProperty(
                PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                endSilenceTimeoutMs.toString()
            )
        }
        speechConfig?.setProperty(
            PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
            endSilenceTimeoutMs.toString()
        )
        // A recognizer and its handlers are only built when the field is null; if one is still
        // held, it is reused and the audioConfig argument is ignored.
        if (recognizer == null) {
            Log.d(tag, "startRecognizer create SpeechRecognizer")
            // Captured for each recognizer, so the sessionStopped handler reports and closes this
            // session's file even after a later start has replaced fileWriter and recordFilePath.
            val sessionWriter = fileWriter
            val sessionFilePath = recordFilePath
            if (isSupportZh) {
                // Example: with no language from init, the candidates are [zh-CN, en-US]; with
                // language zh-CN the list holds zh-CN twice.
                val languageList = mutableListOf("zh-CN", language ?: "en-US")
                val autoDetectSourceLanguageConfig =
                    AutoDetectSourceLanguageConfig.fromLanguages(languageList)
                recognizer = SpeechRecognizer(
                    speechConfig,
                    autoDetectSourceLanguageConfig, audioConfig
                )
            } else {
                recognizer = SpeechRecognizer(speechConfig, audioConfig)
            }
            // Partial hypotheses go straight to the listener on the SDK's event thread, without
            // checking isRecording.
            recognizer?.recognizing?.addEventListener { s, e ->
                val s = e.result.text
                Log.d(
                    tag,
                    "recognizing text:$s"
                )
                listener?.onPartialResults(s)
            }
            recognizer?.recognized?.addEventListener { s, e ->
                val res = e.result
                Log.d(
                    tag,
                    "recognized text:" + res.text + "  reason:" + res.reason + "  mIsRecording:"
                            + isRecording
                )
                if (res.reason == ResultReason.RecognizedSpeech) {
                    if (isRecording) {
                        val text = res.text
                        if (!TextUtils.isEmpty(text)) {
                            if (isPullAudioInputStream) {
                                listener?.onResults(text)
                            } else {
                                results.add(text)
                            }
                        }

                        // Auto talk stops after the first non-empty buffered phrase. In pull mode
                        // nothing is ever added to results, so this check never stops the session.
                        if (isAutoTalk) {
                            if (results.size > 0) {
                                Log.d(tag, "stop record with auto talk")
                                stopRecord(false)
                            }
                        }
                    }
                } else if (res.reason == ResultReason.NoMatch) {
                    Log.d(tag, "NOMATCH: Speech could not be recognized.")
                } else if (res.reason == ResultReason.Canceled) {
                    // This path reports -1 and the reason name, separately from the canceled
                    // handler below, which reports the SDK's own error code.
                    val cancellation = CancellationDetails.fromResult(res)
                    Log.d(tag, "CANCELED: Reason=" + cancellation.reason)
                    listener?.onError(-1, res.reason.toString())
                    if (cancellation.reason == CancellationReason.Error) {
                        Log.d(tag, "CANCELED: ErrorCode=${cancellation.errorCode}")
                        Log.d(tag, "CANCELED: ErrorDetails=${cancellation.errorDetails}")
                        Log.d(
                            tag,
                            "CANCELED: Did you set the speech resource key and region values?"
                        )
                    }
                } else {
                    Log.d(tag, "Recognition failed: ${res.reason}")
                    listener?.onError(-1, res.reason.toString())
                }
            }
            recognizer?.canceled?.addEventListener { s, e ->
                val reason = e.reason
                val text = e.result?.text
                Log.d(tag, "canceled reason0:$reason  text:$text")
                if (e.reason == CancellationReason.Error) {
                    val errorCode = e.errorCode
                    val errorDetails = e.errorDetails
                    Log.d(
                        tag, "CANCELED " +
                                " ErrorCode=" + errorCode + ", ErrorDetails:" + errorDetails
                    )
                }
                // Reaching the end of a file or pull stream only clears isRecording. Every other
                // reason forwards the SDK's code and details to onError.
                if (e.reason != CancellationReason.EndOfStream) {
                    listener?.onError(e.errorCode.value, e.errorDetails)
                }
                isRecording = false
            }
            recognizer?.sessionStarted?.addEventListener { s, e ->
                Log.d(tag, " Session started event.")
                // isRecording becomes true here, not in start, and results is emptied so phrases
                // from an earlier session cannot join this one.
                isRecording = true
                results.clear()
                listener?.onBeginningOfSpeech()
            }

            recognizer?.sessionStopped?.addEventListener { s, e ->
                Log.d(
                    tag,
                    " Session stopped event. resultList size:" + results.size
                )
                levelMeter?.stop()
                // Phrases are joined with no separator, e.g. ["Hello.", "How are you?"] gives
                // "Hello.How are you?". onResults is skipped when nothing was buffered, but
                // onEndOfSpeech is still called.
                val resultStr = buildString {
                    for (str in results) {
                        append(str)
                    }
                }
                if (results.size > 0) {
                    listener?.onResults(resultStr)
                }
                if (isSaveFile) {
                    logFileSize(sessionFilePath)
                    // Saving a file requires a sessionTag in the start bundle; without one, !!
                    // throws here.
                    // The tag is the file format the caller put under AsrConstants.sessionTagKey;
                    // without one the format is reported empty, as in PCM mode.
                    listener?.onVoiceFileResult(sessionFilePath, sessionTag ?: "")
                }
                results.clear()
                // The shared writer is closed only if it is still the one this recognizer was
                // built with; a newer session's writer is left open.
                if (fileWriter === sessionWriter) closeFileWriter()
                isRecording = false
                listener?.onEndOfSpeech()
            }
        }
        // The level meter runs from every start until stopRecord, release or sessionStopped calls
        // stop.
        levelMeter?.start()
        // Auto talk leaves the start future unobserved. Otherwise submitTask waits on it on the
        // executor, where a failure is only logged.
        if (isAutoTalk) {
            if (isPullAudioInputStream) {
                recognizer?.startContinuousRecognitionAsync()
                Log.d(
                    tag,
                    "startContinuousRecognitionAsync().get() finish"
                )
            }else{
                recognizer?.startContinuousRecognitionAsync()
                Log.d(
                    tag,
                    "startContinuousRecognitionAsync().get() finish"
                )
            }
        } else {
            recognizer?.startContinuousRecognitionAsync()?.let { future ->
                submitTask(future) {
                        Log.d(
                            tag,
                            "startContinuousRecognitionAsync().get() finish"
                        )
                    }
            }
        }
    }


    override fun stop() {
        // Cancels a pending delayed restart from start as well as stopping the current
        // session.
        isStopRequested = true
        stopRecord(true)
    }

    /**
     * Ends the session without a result: with isRecording false the recognized handler drops
     * further phrases, and the cleared list leaves nothing for the session-stopped event.
     */
    override fun cancel() {
        isRecording = false
        results.clear()
        stop()
    }

    /**
     * Unlike stopRecord, this neither finishes the PCM converter nor reports a file. Clearing the
     * field means the next start builds a new recognizer.
     */
    override fun release() {
        Log.d(
            AsrConstants.tag,
            "destroy isRecoding" + isRecording + " mRecognizer:" + (recognizer != null)
        )
        isStopRequested = true
        levelMeter?.stop()
        val releasing = recognizer
        recognizer = null
        releasing?.let {
            val future = it.stopContinuousRecognitionAsync()
            try {
                // The recognizer is closed on an executor thread once its stop future resolves,
                // not on the caller's thread.
                submitTask(future) {
                    Log.i( tag,"Recognizer destroy Completed " + Thread.currentThread().name)
                    // close the recognizer
                    releasing?.close()
                }

            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * isUserForce is only logged. In PCM-save mode, every call finishes the converter and reports
     * the .wav path with an empty format, including the call start makes before a restart.
     * Buffered phrases are not delivered here but by the sessionStopped event once the stop
     * completes.
     */
    fun stopRecord(isUserForce: Boolean) {
        if (isSaveFile && recordFormat == AsrConstants.pcmRecordFormat) {
            AudioFileConverter.finish()
            listener?.onVoiceFileResult(recordFilePath,"")
        }
        levelMeter?.stop()
        Log.d(
            AsrConstants.tag,
            "stopRecord isRecoding:" + isRecording + " isAutoTalk:" + isAutoTalk
                    + "  isUserForce:" + isUserForce
        )
        // The snapshot makes the close on the executor target this recognizer even if the field
        // has been reassigned since.
        val stopping = recognizer
        recognizer = null
        stopping?.stopContinuousRecognitionAsync()?.let { task ->
            try {
                submitTask(task) {
                    Log.i(tag,
                        "stopRecord completed " + Thread.currentThread().name)
                    stopping?.close()
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When the key or region is empty, the early return inside the try exits init entirely:
     * isInitialized stays false, and the executor and level meter are not created.
     */
    override fun init(context: Context, language: String?, type: AsrType?, bundle: Bundle?) {
        this.context = context
        this.language = language
        try {
            bundle?.let { data ->
                subscriptionKey = data.getString(AsrConstants.speechSubscriptionKey, "")
                serviceRegion = data.getString(AsrConstants.speechRegionKey, "")
                endSilenceTimeoutMs = data.getInt(AsrConstants.endSilenceTimeoutKey, 60000)
                isAutoTalk = data.getBoolean(AsrConstants.autoTalkKey, false)
                isPullAudioInputStream = data.getBoolean("isPullAudioInputStream", false)
            }

            // 配置语音服务
            if (TextUtils.isEmpty(subscriptionKey) || TextUtils.isEmpty(serviceRegion)){
                return
            }
            if (!TextUtils.isEmpty(serviceRegion) && !TextUtils.isEmpty(subscriptionKey)
            ) {
                speechConfig = SpeechConfig.fromSubscription(
                    subscriptionKey,
                    serviceRegion
                )
                // startRecognizer rewrites the initial and end silence timeouts on every start, so
                // these values only last until then. The segmentation value set for auto talk
                // without a pull stream lasts until an auto-talk start replaces it with 1000.
                if (isAutoTalk) {
                    if (!isPullAudioInputStream) {
                        speechConfig?.setProperty(
                            PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                            Int.MAX_VALUE.toString()
                        )
                        speechConfig?.setProperty(
                            PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
                            endSilenceTimeoutMs.toString()
                        )
                        speechConfig?.setProperty(
                            PropertyId.Speech_SegmentationSilenceTimeoutMs,
                            endSilenceTimeoutMs.toString()
                        )
                    } else {
                        speechConfig?.setProperty(
                            PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                            Int.MAX_VALUE.toString()
                        )
                    }
                } else {
                    speechConfig?.setProperty(
                        PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
                        endSilenceTimeoutMs.toString()
                    )
                    speechConfig?.setProperty(
                        PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                        endSilenceTimeoutMs.toString()
                    )
                }
                Log.i(
                    AsrConstants.tag,
                    "init EndSilenceTimeoutMs: " + endSilenceTimeoutMs
                )
                // Without auto-detection this is the recognition language, en-US when init got
                // none.
                speechConfig?.speechRecognitionLanguage = this.language ?: "en-US"
            }
            // Only startRecognizer's log reads this; start and startRecognizer decide readiness
            // from speechConfig.
            isInitialized = true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(AsrConstants.tag, "init failed:" + e.message)
        } catch (e: LinkageError) {
            // The SDK's native library is missing (a JVM host): speechConfig stays null.
            Log.i(AsrConstants.tag, "init failed:" + e)
        }
        //初始化线程池
        if (executor == null) {
            // A cached pool makes threads as needed, and each submitTask blocks one of them in
            // future.get, so overlapping stops each hold their own thread.
            executor = Executors.newCachedThreadPool()

        }

        // The meter's dB values reach the listener as floats through onRmsChanged.
        levelMeter = MicStatusUpdater().apply {
            setRmsCallback { db ->
                listener?.onRmsChanged(db.toFloat());
            }
        }

    }

    /**
     * Any earlier writer is closed first. The new stream is stored in fileWriter so that
     * closeFileWriter and the sessionStopped identity check can find it.
     */
    fun createFileWriter(): PcmFileAudioStream {
        closeFileWriter()
        val pcmPath = createPcmPath()
        val wavPath = recordFilePath
        fileWriter =
            PcmFileAudioStream(pcmPath, wavPath, object : ChatMessageItem {
                override fun onRmsChanged(rmsdb: Float) {
                    listener?.onRmsChanged(rmsdb)
                }
            })
        return fileWriter!!
    }

    /**
     * Formatter needs the context that init sets; before init, the lateinit access throws.
     */
    fun logFileSize(path: String) {
        val file = File(path)
        if (file.exists()) {
            val str = Formatter.formatFileSize(context, file.length())
            Log.d(
                tag,
                "fileName: $path  fileSize: $str  "
            )
        } else {
            Log.d(
                tag,
                "fileName: $path no exist  "
            )
        }
    }

    /**
     * Files are named by millisecond timestamp, so two calls in the same millisecond return the
     * same path.
     */
    fun createPcmPath(): String {
        val path = context.getExternalFilesDir(null)
        val name = System.currentTimeMillis()
        return "$path/record/$name.pcm"
    }

    /**
     * The .pcm and .wav paths made during one start can carry different timestamps, so they need
     * not share a base name.
     */
    fun createWavPath(): String {
        val path = context.getExternalFilesDir(null)
        val name = System.currentTimeMillis()
        return "$path/record/$name.wav"
    }

    /**
     * Nulling the field after close makes a second call do nothing.
     */
    fun closeFileWriter() {
        fileWriter?.let {
            it.close()
            fileWriter = null
        }
    }

    /**
     * 提交异步任务+回调
     */
    fun submitTask(
        future: Future<Void>,
        onDone: (Void?) -> Unit
    ) {
        // If init returned before creating the executor, nothing is submitted and onDone never
        // runs. The wait happens on a pool thread: an ExecutionException becomes a null result and
        // onDone still runs, but any other exception ends the task without it.
        executor?.submit {
            val result = try {
                future.get() // 阻塞等待
            } catch (e: ExecutionException) {
                Log.e(tag, "task failed", e)
                null
            }
            onDone(result)
        }
    }

    private val tag = AsrConstants.tag
    lateinit var context: Context
    private var isInitialized = false
    /**
     * Set by init and by every start with a bundle. When true, each phrase goes to onResults at
     * once instead of into results.
     */
    private var isPullAudioInputStream: Boolean = false
    private var executor: ExecutorService? = null
    private var isSaveFile: Boolean = false
    /**
     * The current file-writing stream; the sessionStopped handlers compare against it by identity.
     */
    private var fileWriter: PcmFileAudioStream? = null
    private var isAutoTalk: Boolean = false
    private var listener: AsrListener? = null
    private var language: String? = null
    private var subscriptionKey: String = ""
    private var serviceRegion: String = ""
    private var speechConfig: SpeechConfig? = null
    private var recognizer: SpeechRecognizer? = null
    private var recordFormat: Int = AsrConstants.defaultRecordFormat
    private var recordFilePath: String = ""
    private var levelMeter: MicStatusUpdater? = null
    /**
     * In milliseconds. Outside auto talk it is also the initial silence timeout.
     */
    private var endSilenceTimeoutMs = 60000
    private var sessionTag: String? = null

    @Volatile
    private var isRecording = false
    /**
     * Set by stop and release and cleared at each start; only the delayed restart in start reads
     * it.
     */
    private var isStopRequested = false
    /**
     * Holds the phrases of the current non-pull session. It is emptied at session start, at
     * session stop and by cancel.
     */
    private var results = mutableListOf<String>()
    private val sessionState = AsrSessionState()
}
