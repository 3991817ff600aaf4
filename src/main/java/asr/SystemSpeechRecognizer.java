package asr;

/**
 * The system (android.speech.SpeechRecognizer) recognition engine, the service the screens take
 * from ServiceLocator when the config's recognizedType is 0. Implemented by
 * app.speech.recognizer.SpeechController.
 */
public interface SystemSpeechRecognizer extends SpeechRecognizer2 {
}
