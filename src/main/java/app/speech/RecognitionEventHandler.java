/*
 * Handles the recognizer's recognized, canceled, session-started and session-stopped events for
 * one SpeechRecognitionManager, with the kind chosen by eventType. Recognized events collect text
 * into the manager's recognizedTexts and report failed results. The session-stopped handler joins
 * the collected text, reports it and any saved file, then closes the stream and the recognizer.
 * Every branch works directly on the manager's public fields, and start registers one instance of
 * each kind on the same recognizer.
 */
package app.speech;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import asrcallback.AsrListener;
import app.text.ConcatUtilKt;

import java.io.File;
import java.util.Iterator;

public final class RecognitionEventHandler implements EventHandler {

  // 0 = recognized, 1 = canceled, 2 = session started, otherwise session stopped
  public final int eventType;

  /**
   * The manager whose fields these handlers read and change.
   */
  public final  SpeechRecognitionManager owner;

  public RecognitionEventHandler(SpeechRecognitionManager owner, int eventType) {
    this.eventType = eventType;

    this.owner = owner;
  }

  @Override
  public final void onEvent(Object sender, Object eventArgs) {
    String str;
    switch (eventType) {
    case 0:
      SpeechRecognitionEventArgs speechRecognitionEventArgs = (SpeechRecognitionEventArgs) eventArgs;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      String text = speechRecognitionEventArgs.getResult().getText();
      // Null or empty texts are skipped, so the list holds only real results.
      if (!TextUtils.isEmpty(text)) {
        owner.recognizedTexts.add(text);
      }
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(speechRecognitionEventArgs.getResult(), "speechRecognitionEventArgs.result");
      ResultReason reason = speechRecognitionEventArgs.getResult().getReason();
      Log.d(owner.logTag, "recognized text:" + text + "   reason:" + reason + "  mIsSpeechIng:" + owner.isSpeaking);
      // Failures are reported only while a session is running; a RecognizedSpeech result only adds
      // its text, and after a cancel has cleared isSpeaking nothing is reported.
      if (owner.isSpeaking && speechRecognitionEventArgs.getResult().getReason() != ResultReason.RecognizedSpeech) {
        // NoMatch is reported as error -1 with the reason's name as the message.
        if (speechRecognitionEventArgs.getResult().getReason() == ResultReason.NoMatch) {
          Log.d(owner.logTag, "NOMATCH: Speech could not be recognized.");
          AsrListener speechRecognizerListener = owner.listener;
          if (speechRecognizerListener != null) {
            speechRecognizerListener.onError(-1, speechRecognitionEventArgs.getResult().getReason().toString());
            return;
          }
          return;
        }
        // Any reason other than Canceled is also reported as error -1.
        if (speechRecognitionEventArgs.getResult().getReason() != ResultReason.Canceled) {
          Log.d(owner.logTag, "Recognition failed: " + speechRecognitionEventArgs.getResult().getReason());
          AsrListener speechRecognizerListener2 = owner.listener;
          if (speechRecognizerListener2 != null) {
            speechRecognizerListener2.onError(-1, speechRecognitionEventArgs.getResult().getReason().toString());
            return;
          }
          return;
        }
        // For Canceled, the error is reported first; the code and details are only logged, and
        // only when the cancellation reason is Error.
        CancellationDetails fromResult = CancellationDetails.fromResult(speechRecognitionEventArgs.getResult());
        Log.d(owner.logTag, "CANCELED: Reason=" + fromResult.getReason());
        AsrListener speechRecognizerListener3 = owner.listener;
        if (speechRecognizerListener3 != null) {
          speechRecognizerListener3.onError(-1, speechRecognitionEventArgs.getResult().getReason().toString());
        }
        if (fromResult.getReason() == CancellationReason.Error) {
          Log.d(owner.logTag, "CANCELED: ErrorCode=" + fromResult.getErrorCode());
          Log.d(owner.logTag, "CANCELED: ErrorDetails=" + fromResult.getErrorDetails());
          Log.d(owner.logTag, "CANCELED: Did you set the speech resource key and region values?");
          return;
        }
        return;
      }
      return;
    // A cancel only logs and clears isSpeaking; it calls no listener method and leaves the cleanup
    // to the session-stopped handler.
    case 1:
      SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs = (SpeechRecognitionCanceledEventArgs) eventArgs;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      CancellationReason cancellationReason = speechRecognitionCanceledEventArgs.getReason();
      RecognitionResult result = speechRecognitionCanceledEventArgs.getResult();
      // A missing result or missing text is logged as null.
      if (result == null || (str = result.getText()) == null) {
        str = null;
      }
      Log.d(owner.logTag, "canceled reason0:" + cancellationReason + "  text:" + str);
      if (speechRecognitionCanceledEventArgs.getReason() == CancellationReason.Error) {
        System.out.println("CANCELED: ErrorCode=" + speechRecognitionCanceledEventArgs.getErrorCode());
        System.out.println("CANCELED: ErrorDetails=" + speechRecognitionCanceledEventArgs.getErrorDetails());
        Log.d(owner.logTag, " ErrorCode=" + speechRecognitionCanceledEventArgs.getErrorCode() + ", ErrorDetails:" + speechRecognitionCanceledEventArgs.getErrorDetails());
      }
      owner.isSpeaking = false;
      return;
    case 2:
      SessionEventArgs sessionEventArgs = (SessionEventArgs) eventArgs;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      Log.d(owner.logTag, " Session started event.");
      // Also set in start. The recognized handler reports failures only while this is
      // true.
      owner.isSpeaking = true;
      AsrListener speechRecognizerListener4 = owner.listener;
      if (speechRecognizerListener4 != null) {
        // The listener hears onBeginningOfSpeech once per session start.
        speechRecognizerListener4.onBeginningOfSpeech();
        return;
      }
      return;
    default:
      SessionEventArgs sessionEventArgs2 = (SessionEventArgs) eventArgs;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      Log.d(owner.logTag, " Session stopped event.");
      // A session that a later start replaced only closes its own recognizer; the texts, stream
      // and recognizer in the fields belong to the new session.
      if (sender != owner.speechRecognizer) {
        ((Recognizer) sender).close();
        return;
      }
      // Results are reported only when at least one text was collected; for texts "a" then "b",
      // the loop computes concat(concat("", "a"), "b").
      if (owner.recognizedTexts.size() > 0) {
        String joinedText = "";
        Iterator it = owner.recognizedTexts.iterator();
        while (it.hasNext()) {
          joinedText = ConcatUtilKt.concat(joinedText, (String) it.next());
        }
        AsrListener speechRecognizerListener5 = owner.listener;
        if (speechRecognizerListener5 != null) {
          speechRecognizerListener5.onResults(joinedText);
        }
      }
      // recordPath must be non-null here. start sets it whenever saving is requested.
      if (owner.saveFile) {
        String recordPath = owner.recordPath;
        kotlin.jvm.internal.Intrinsics.checkNotNull(recordPath);
        File file = new File(recordPath);
        if (file.exists()) {
          Context context = owner.context;
          if (context == null) {
            // This is reached only when the file exists and init has never set the context; it
            // throws instead of logging the size.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          Log.d(owner.logTag, "fileName: " + recordPath + "  fileSize: " + Formatter.formatFileSize(context, file.length()) + "  ");
        } else {
          Log.d(owner.logTag, "fileName: " + recordPath + " no exist  ");
        }
        AsrListener speechRecognizerListener6 = owner.listener;
        if (speechRecognizerListener6 != null) {
          String recordFormat = owner.recordFormat;
          // Throws when the listener is set but start never read a recordFormat from its bundle.
          kotlin.jvm.internal.Intrinsics.checkNotNull(recordFormat);
          speechRecognizerListener6.onVoiceFileResult(recordPath, recordFormat);
        }
      }
      // Cleared so the next session starts with no leftover text.
      owner.recognizedTexts.clear();
      PcmFileAudioStream pcmFileAudioStream = owner.pcmStream;
      if (pcmFileAudioStream != null) {
        // Closing the stream stops its timer, releases the recorder and writes the WAV from the
        // PCM file.
        pcmFileAudioStream.close();
        owner.pcmStream = null;
      }
      // isSpeaking is cleared before onEndOfSpeech, so the listener sees the session as already
      // ended.
      owner.isSpeaking = false;
      AsrListener speechRecognizerListener7 = owner.listener;
      if (speechRecognizerListener7 != null) {
        speechRecognizerListener7.onEndOfSpeech();
      }
      Recognizer speechRecognizer = owner.speechRecognizer;
      if (speechRecognizer != null) {
        // The recognizer is closed last; the next start creates a new one.
        speechRecognizer.close();
        return;
      }
      return;
    }
  }
}
