/*
 * Drives the system SpeechRecognizer on behalf of an AsrListener. init must run first to store the
 * context and language. start then creates the recognizer on first use, attaches
 * RecognitionCallbacks and starts listening with partial results turned on. Those callbacks keep
 * listening current and, after a result or an error, destroy and clear recognizer so the next
 * start begins afresh. stop, cancel and release each end a session early, in different ways.
 */
package app.speech.recognizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import asr.AsrSessionState;
import asr.SystemSpeechRecognizer;
import asrcallback.AsrListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Speech recognition backed by the system {@link SpeechRecognizer}. Registered in ServiceLocator
 * as the {@link SystemSpeechRecognizer}; partial and final text reach the {@link AsrListener}.
 */
public final class SpeechController implements SystemSpeechRecognizer {
    public final String tag = "logSpeechRecognizer";
    /**
     * Returned by getSessionState and not changed by this class, so callers all share this one
     * instance.
     */
    public final AsrSessionState session = new AsrSessionState();
    public Context context;
    public String language;

    /**
     * Null until start creates it, and null again after a final result, an error or release.
     */
    public SpeechRecognizer recognizer;
    public AsrListener listener;
    /**
     * True from onReadyForSpeech until end of speech, a result, an error, stop, cancel or release.
     */
    public boolean listening;


    @Override
    public void setListener(AsrListener listener) {
        this.listener = listener;
    }


    public void clearListener() {
        // With no listener, the callbacks still update state and log, but report nothing.
        this.listener = null;
    }


    @Override
    public void start(Bundle options) {
        String logTag = this.tag;
        try {
            // An existing recognizer is reused, so repeated starts after stop or cancel keep the
            // same callbacks object.
            if (this.recognizer == null) {
                Log.i(logTag, "begin voice initSpeechRecognizer");

                Context context = this.context;
                // Without init the context is null and this throws. The catch below turns that
                // into onError(-1, message) instead of letting it escape.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                this.recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                SpeechRecognizer recognizer = this.recognizer;
                if (recognizer != null) {
                    recognizer.setRecognitionListener(new RecognitionCallbacks(this));
                }

            }

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            Context context2 = this.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context2.getPackageName());
            String language = this.language;
            // A null language falls back to en-US.
            if (language == null) {
                language = "en-US";
            }
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            // Asks for text while speaking; it reaches the listener's onPartialResults.
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

            SpeechRecognizer recognizer2 = this.recognizer;
            if (recognizer2 != null) {
                recognizer2.startListening(intent);
            }

        } catch (Exception e) {
            // Any exception from creating or starting the recognizer is logged and reported to the
            // listener with code -1. Its message may be null.
            String str = logTag;
            Log.i(str, String.valueOf(e.getMessage()));
            e.printStackTrace();
            AsrListener listener = this.listener;
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    @Override
    public AsrSessionState getSessionState() {
        return this.session;
    }

    @Override
    public void init(android.content.Context context, String language, com.ai.asrservice.AsrType channel, android.os.Bundle options) {
        this.context = context;
        this.language = language;
    }

    @Override
    public void stop() {

        String logTag = this.tag;
        Log.i(logTag, "system stopRecord mIsSpeechIng:" + this.listening);
        // Does nothing unless a session is listening. stopListening asks the recognizer to finish
        // with what it has heard, so results still arrive at onResults, which then destroys it.
        if (this.listening) {
            SpeechRecognizer recognizer;
            SpeechRecognizer recognizer2 = this.recognizer;
            if (recognizer2 != null){
                recognizer = recognizer2;
            }
            else{
                return;
            }
            if (recognizer != null) {
                recognizer.stopListening();
            }
            this.listening = false;
            Log.i(logTag, "user stopListening ");
        }

    }

    /**
     * Ends the session without a result: the recognizer drops what it heard and is kept for the
     * next start.
     */
    @Override
    public void cancel() {
        Log.i(this.tag, "system cancel mIsSpeechIng:" + this.listening);
        SpeechRecognizer recognizer = this.recognizer;
        if (recognizer != null) {
            recognizer.cancel();
        }
        this.listening = false;
    }

    /**
     * Destroys the recognizer; the listener stays, and the next start creates a new recognizer.
     */
    @Override
    public void release() {
        SpeechRecognizer recognizer = this.recognizer;
        if (recognizer != null) {
            recognizer.destroy();
        }
        this.recognizer = null;
        this.listening = false;
    }
}
