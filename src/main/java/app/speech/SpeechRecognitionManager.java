/*
 * Runs one recognition session at a time for an AsrListener. init builds the SpeechConfig from the
 * bundle's key, region and silence timeout and from the language. start creates a
 * SpeechRecognizer, registers five event handlers and blocks until continuous recognition is
 * running. The handlers share this object's public fields, and the session-stopped handler does
 * the cleanup, so stop only asks the SDK to stop. init must run before start, because start and
 * newPcmFilePath need the context.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ai.asrservice.AsrType;
import com.ai.microasr.AudioFileConverter;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import asr.AsrConstants;
import asr.AsrSessionState;
import asr.SpeechRecognizer2;
import asrcallback.AsrListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs continuous recognition from the default microphone, or from a PcmFileAudioStream when
 * saving. Results reach the listener through the handlers registered in start.
 */
public final class SpeechRecognitionManager implements SpeechRecognizer2 {

  /**
   * Created by init; start begins its once-a-second level loop, and stop removes its pending
   * posts.
   */
  public MicStatusUpdater micUpdater;

  public String language;

  public SpeechConfig speechConfig;

  public SpeechRecognizer speechRecognizer;

  /**
   * True from start or session start until a cancel or session stop; start calls stop first while
   * it is set.
   */
  public boolean isSpeaking;

  public final String logTag = "logSpeechRecognizer";

  public Context context;

  public AsrListener listener;

  public String subscriptionKey = "";

  public String region = "";

  /**
   * The stream of the current saving session; it is closed by the session-stopped handler or by
   * the next start that saves.
   */
  public PcmFileAudioStream pcmStream;

  public boolean saveFile;

  /**
   * Read from the start bundle and reported with the file path through onVoiceFileResult.
   */
  public String recordFormat;

  public String recordPath = "";

  /**
   * The value 1 selects the separate file recording; any other value records through pcmStream.
   */
  public int recordType = 0;

  /**
   * End-of-silence timeout in milliseconds, applied to the config in init.
   */
  public int silenceTimeoutMs = 60000;

  public ExecutorService executor;

  /**
   * Final texts of the current session, kept in the order they arrived.
   */
  public final ArrayList<String> recognizedTexts = new ArrayList<>();

  public final AsrSessionState session = new AsrSessionState();

  @Override
  public AsrSessionState getSessionState() {

    return session;

  }

  @Override
  public void start(Bundle bundle) {
    try {

      AudioConfig audioConfig = AudioConfig.fromDefaultMicrophoneInput();

      boolean supportZh = false;

      // Without a bundle, saveFile, recordType and recordFormat keep their values from the
      // previous start.
      if (bundle != null) {
        recordFormat = bundle.getString(AsrConstants.sessionTagKey);
        saveFile = bundle.getBoolean(AsrConstants.saveFileKey);
        recordType = bundle.getInt(AsrConstants.recordFormatKey);
        supportZh = bundle.getBoolean(AsrConstants.supportZhKey);
        if (saveFile) {
          Context context = this.context;
          if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          File externalFilesDir = context.getExternalFilesDir(null);
          // For a files directory dir and time 1234, this gives "dir/record/1234.wav".
          recordPath = externalFilesDir + "/record/" + System.currentTimeMillis() + ".wav";
          File file = new File(recordPath);
          if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
          }
          if (recordType == 1) {
            String newPcmFilePath = newPcmFilePath();
            kotlin.jvm.internal.Intrinsics.checkNotNull(newPcmFilePath);
            kotlin.jvm.internal.Intrinsics.checkNotNull(recordPath);
            // Starts the microphone and the thread writing the PCM file; ignored while a
            // recording runs. stop turns the PCM into the WAV at recordPath.
            AudioFileConverter.convert(newPcmFilePath, recordPath);
            // This path creates no recognizer, so no recognition events follow; only stop reports
            // the file.
            return;
          } else {
            Log.d(logTag, "mIsSaveFile" + saveFile);
            SpeechConfig speechConfig = this.speechConfig;
            if (speechConfig != null) {
              // The one-second end-of-silence setting stays on the shared config, so later
              // sessions keep it.
              speechConfig.setProperty(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, "1000");
            }
            PcmFileAudioStream pcmFileAudioStream = pcmStream;
            if (pcmFileAudioStream != null) {
              // Closing a leftover stream also writes that stream's WAV.
              pcmFileAudioStream.close();
              pcmStream = null;
            }
            String pcmFilePath = newPcmFilePath();
            kotlin.jvm.internal.Intrinsics.checkNotNull(recordPath);
            // RecognizerRef routes this stream's level values to the listener.
            this.pcmStream = new PcmFileAudioStream(pcmFilePath, recordPath, new RecognizerRef(this));
            // The SDK now pulls audio through the stream's read instead of the microphone.
            audioConfig = AudioConfig.fromStreamInput(pcmStream);
          }
        }
      }

      if (isSpeaking) {
        // stop is asynchronous, so the old session's stopped event arrives after speechRecognizer
        // already points to the new recognizer.
        stop();
      }

      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(audioConfig, "audioConfig");

      Log.d(logTag, "startRecognizer");

      isSpeaking = true;

      recognizedTexts.clear();

      if (supportZh) {
        String[] strArr = {language, "zh-CN"} ;
        // Auto-detection chooses between the configured language and zh-CN.
        AutoDetectSourceLanguageConfig autoDetectSourceLanguageConfig = AutoDetectSourceLanguageConfig.fromLanguages(Arrays.asList(strArr));
        this.speechRecognizer = new SpeechRecognizer(this.speechConfig, autoDetectSourceLanguageConfig, audioConfig);
      } else {

        this.speechRecognizer = new SpeechRecognizer(this.speechConfig, audioConfig);
      }

      SpeechRecognizer speechRecognizer = this.speechRecognizer;
      if (speechRecognizer != null) {
        // The handlers are added before recognition starts, so no early event is missed.
        EventHandlerImpl<SpeechRecognitionEventArgs> eventHandlerImplRecognizing = speechRecognizer.recognizing;
        if (eventHandlerImplRecognizing != null) {
          eventHandlerImplRecognizing.addEventListener(new RecognizingEventHandler(this));
        }
      }

      SpeechRecognizer speechRecognizer2 = this.speechRecognizer;
      if (speechRecognizer2 != null) {
        EventHandlerImpl<SpeechRecognitionEventArgs> eventHandlerImplRecognized = speechRecognizer2.recognized;
        if (eventHandlerImplRecognized != null) {
          eventHandlerImplRecognized.addEventListener(new RecognitionEventHandler(this, 0));
        }
      }
      SpeechRecognizer speechRecognizer3 = this.speechRecognizer;
      if (speechRecognizer3 != null) {
        EventHandlerImpl<SpeechRecognitionCanceledEventArgs> eventHandlerImplCanceled = speechRecognizer3.canceled;
        if (eventHandlerImplCanceled != null) {
          eventHandlerImplCanceled.addEventListener(new RecognitionEventHandler(this, 1));
        }
      }
      SpeechRecognizer speechRecognizer4 = this.speechRecognizer;
      if (speechRecognizer4 != null) {
        EventHandlerImpl<SessionEventArgs> eventHandlerImplSessionStarted = speechRecognizer4.sessionStarted;
        if (eventHandlerImplSessionStarted != null) {
          eventHandlerImplSessionStarted.addEventListener(new RecognitionEventHandler(this, 2));
        }
      }
      SpeechRecognizer speechRecognizer5 = this.speechRecognizer;
      if (speechRecognizer5 != null) {
        EventHandlerImpl<SessionEventArgs> eventHandlerImplSessionStopped = speechRecognizer5.sessionStopped;
        if (eventHandlerImplSessionStopped != null) {
          eventHandlerImplSessionStopped.addEventListener(new RecognitionEventHandler(this, 3));
        }
      }
      SpeechRecognizer speechRecognizer6 = this.speechRecognizer;
      if (speechRecognizer6 != null) {
        Future<Void> futureStartContinuousRecognitionAsync = speechRecognizer6.startContinuousRecognitionAsync();
        if (futureStartContinuousRecognitionAsync != null) {
          // get blocks the calling thread until recognition has started; a failure reaches the
          // catch below.
          Void rVoid = futureStartContinuousRecognitionAsync.get();
        }
      }

      MicStatusUpdater micStatusUpdater = this.micUpdater;
      if (micStatusUpdater != null) {
        // Starts the once-a-second meter posts; when pcmStream is in use, the stream reports
        // levels as well.
        micStatusUpdater.updateMicStatus();
      }
    } catch (Throwable throwable) {
      // Rethrows checked exceptions, such as FileNotFoundException or ExecutionException,
      // unchanged to the caller.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void setListener(AsrListener speechRecognizerListener) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speechRecognizerListener, "listener");

    this.listener = speechRecognizerListener;

  }

  public void clearListener() {

    this.listener = null;

  }

  /**
   * Builds a path in the same record directory as the WAV; for time 1234 it gives
   * "dir/record/1234.pcm", and it throws if init has not set the context.
   */
  public final String newPcmFilePath() {

    Context context = this.context;

    if (context == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw null;
    }

    // A null directory turns into the text "null" in the path.
    File externalFilesDir = context.getExternalFilesDir(null);

    long currentTimeMillis = System.currentTimeMillis();

    return externalFilesDir + "/record/" + currentTimeMillis + ".pcm";

  }

  @Override
  public void stop() {

    // recordType 1 stops and releases the recording's AudioRecord, writes the WAV and reports
    // recordPath with an empty format. The recognizer stop below still runs.
    if (recordType == 1) {

      AudioFileConverter.finish();
      AsrListener speechRecognizerListener = this.listener;
      if (speechRecognizerListener != null) {
        speechRecognizerListener.onVoiceFileResult(recordPath, "");
      }
    }
    Log.d("logSpeechRecognizer", "stopRecord isRecoding" + isSpeaking);
    SpeechRecognizer speechRecognizer = this.speechRecognizer;
    if (speechRecognizer != null) {
      // Stopping is asynchronous; results, the saved file and cleanup come later from the
      // session-stopped handler.
      speechRecognizer.stopContinuousRecognitionAsync();
    }
    MicStatusUpdater micStatusUpdater = this.micUpdater;
    if (micStatusUpdater != null) {
      Handler handler = micStatusUpdater.handler;
      // Removing the pending post ends the meter's repeating loop.
      handler.removeCallbacks(micStatusUpdater.updateTask);
    }
  }

  /**
   * Ends the session and drops the text recognised so far: the list is cleared before the stop,
   * so the session-stopped event has nothing to deliver.
   */
  @Override
  public void cancel() {
    recognizedTexts.clear();
    stop();
  }

  /**
   * Stops like stop; the session-stopped event closes the stream and the recognizer, and the next
   * start makes a new recognizer.
   */
  @Override
  public void release() {
    stop();
  }

  @Override
  public void init(Context context, String language, AsrType asrType, Bundle bundle) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

    this.context = context;
    this.language = language;
    try {
      if (bundle != null) {
        String string = bundle.getString(AsrConstants.speechSubscriptionKey, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(AsrCons…peechSubscriptionKey, \"\")");
        this.subscriptionKey = string;
        String region = bundle.getString(AsrConstants.speechRegionKey, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(region, "bundle.getString(AsrCons…ircoSoftSpeechRegion, \"\")");
        this.region = region;
        // Without this key, the timeout stays at 60000 ms.
        this.silenceTimeoutMs = bundle.getInt(AsrConstants.endSilenceTimeoutKey, 60000);
      }
      // A key or region made only of digits ends init here, before the config, executor and meter
      // are created.
      if (TextUtils.isDigitsOnly(this.subscriptionKey) || TextUtils.isDigitsOnly(this.region)) {
        return;
      }
      // The config is built only when both key and region are non-empty; otherwise speechConfig
      // keeps its earlier value.
      if (!TextUtils.isEmpty(this.region) && !TextUtils.isEmpty(this.subscriptionKey)) {
        this.speechConfig = SpeechConfig.fromSubscription(this.subscriptionKey, this.region);
        SpeechConfig speechConfig = this.speechConfig;
        if (speechConfig != null) {
          speechConfig.setProperty(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, String.valueOf(this.silenceTimeoutMs));
        }
        SpeechConfig config = this.speechConfig;
        if (config != null) {
          // A null language falls back to en-US.
          config.setSpeechRecognitionLanguage(language == null ? "en-US" : language);
        }
      }
    } catch (Exception exc) {
      // Failures are only logged, and init still goes on to create the executor and the meter.
      exc.printStackTrace();
      Log.i(this.logTag, "init failed:" + exc.getMessage());
    }
    if (this.executor == null) {
      // The executor is created once and kept across repeated init calls.
      this.executor = Executors.newCachedThreadPool();
    }
    this.micUpdater = new MicStatusUpdater();
    MicStatusUpdater micStatusUpdater = this.micUpdater;
    if (micStatusUpdater != null) {
      // The new meter sends its levels to the listener through RecognizerRef.
      micStatusUpdater.rmsCallback = new RecognizerRef(this);
    }
  }

  // Rethrows any throwable without declaring it, since the interface method declares no checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
