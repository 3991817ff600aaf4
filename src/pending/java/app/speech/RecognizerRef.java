package app.speech;

/**
 * Gives the audio stream access to the manager's current listener for volume updates.
 */
public final class RecognizerRef {

  public final SpeechRecognitionManager recognizer;

  public RecognizerRef(SpeechRecognitionManager speechRecognitionManager) {

    this.recognizer = speechRecognitionManager;

  }
}
