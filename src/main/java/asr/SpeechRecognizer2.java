package asr;

import android.content.Context;
import android.os.Bundle;

import asrcallback.AsrListener;

import com.ai.asrservice.AsrType;

/**
 * A speech-recognition engine as the screens use it. The engines are registered in
 * servicelocator.ServiceLocator at app start under AsrService (Microsoft) and
 * SystemSpeechRecognizer (android.speech.SpeechRecognizer); the server config's recognizedType
 * chooses which one a screen takes.
 */
public interface SpeechRecognizer2 {

    /** Keeps the context and language; args carries the Microsoft key and region (AsrConstants). */
    void init(Context context, String language, AsrType type, Bundle args);

    /** The listener of every following session; one listener at a time. */
    void setListener(AsrListener listener);

    /** Starts a session; args may ask for the recording to be saved (AsrConstants keys). */
    void start(Bundle args);

    /** Ends the session; the text recognised so far is delivered to onResults. */
    void stop();

    /** Ends the session and drops its text. */
    void cancel();

    /** Frees the engine's recognizer; the next start makes a new one. */
    void release();

    /** State the screens attach to the engine (language, config). */
    AsrSessionState getSessionState();
}
