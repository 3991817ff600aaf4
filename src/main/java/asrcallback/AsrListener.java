package asrcallback;

/**
 * Callbacks of one speech-recognition session, shared by every engine (system and Microsoft).
 * The screens import it as asrcallback.AsrListener; asrlistener.AsrListener is the same interface.
 * Callbacks may arrive on engine threads (the Microsoft SDK's); the system engine calls on the
 * main thread.
 */
public interface AsrListener {

    /** The engine is listening. */
    void onReadyForSpeech();

    /** Speech (or the session) has begun. */
    void onBeginningOfSpeech();

    /** Input level in dB. */
    void onRmsChanged(float rmsdB);

    /** Speech (or the session) has ended. */
    void onEndOfSpeech();

    /** The recording was saved to path; fileFormat is the format asked for at start ("wav"). */
    void onVoiceFileResult(String path, String fileFormat);

    /** Text recognised so far. */
    void onPartialResults(String content);

    /** The final text of the session. */
    void onResults(String content);

    /** The session failed; errorCode is the engine's code. */
    void onError(int errorCode, String msg);
}
