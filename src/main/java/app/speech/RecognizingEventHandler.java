/*
 * Passes each interim hypothesis from the recognizer's recognizing event to the manager's listener
 * as a partial result, after logging it. The text is not stored; only recognized events add to
 * recognizedTexts, so partial hypotheses never become part of the final joined result. start
 * registers one instance on each new recognizer.
 */
package app.speech;

import android.util.Log;

import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import asrcallback.AsrListener;

public final class RecognizingEventHandler implements EventHandler {

  public final  SpeechRecognitionManager owner;

  public RecognizingEventHandler(SpeechRecognitionManager owner) {
    this.owner = owner;
  }

  @Override
  public  void onEvent(Object sender,
                                 Object speechRecognitionEventArgs) {
    SpeechRecognitionEventArgs speechRecognitionEventArgs2 = (SpeechRecognitionEventArgs) speechRecognitionEventArgs;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "sender");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speechRecognitionEventArgs2, "speechRecognitionEventArgs");
    String text = speechRecognitionEventArgs2.getResult().getText();
    Log.d(owner.logTag, "recognizing text:" + text);
    AsrListener speechRecognizerListener = owner.listener;
    if (speechRecognizerListener != null) {
      speechRecognizerListener.onPartialResults(text);
    }
  }
}
