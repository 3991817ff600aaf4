/*
 * Forwards level values from the meter or the PCM stream to the manager's listener. The listener
 * is read at each call, so one set later still gets the values; nothing is sent while no listener
 * is set.
 */
package app.speech;

import com.ai.microasr.ChatMessageItem;

import asrcallback.AsrListener;

public final class RecognizerRef implements ChatMessageItem {

  public final SpeechRecognitionManager recognizer;

  public RecognizerRef(SpeechRecognitionManager speechRecognitionManager) {

    this.recognizer = speechRecognitionManager;

  }

  @Override
  public void onRmsChanged(float rmsdb) {
    AsrListener speechRecognizerListener = recognizer.listener;
    if (speechRecognizerListener != null) {
      speechRecognizerListener.onRmsChanged(rmsdb);
    }
  }
}
