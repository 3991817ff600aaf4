/*
 * Receives the system recognizer's callbacks for one SpeechController, updates that controller's
 * listening flag and recognizer, and passes each event on to its AsrListener when one is set.
 * onReadyForSpeech marks the session as listening, and onEndOfSpeech clears that flag. A final
 * result or an error stops, destroys and clears the recognizer before or after reporting. With no
 * listener set, events are only logged.
 */
package app.speech.recognizer;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import asrcallback.AsrListener;

import java.util.ArrayList;

/**
 * 语音识别监听
 */
public final class RecognitionCallbacks implements RecognitionListener {

    /**
     * The controller whose listener, recognizer and listening fields these callbacks read and
     * change. Its start builds a new recognizer whenever this one has been cleared.
     */
    public final SpeechController owner;

    public RecognitionCallbacks(SpeechController parent) {
        owner = parent;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        Log.i(owner.tag, "onReadyForSpeech");
        // listening turns true only once the recognizer is ready, and the owner's stop checks this
        // flag before stopping.
        owner.listening = true;
        AsrListener mVoiceChatListener = owner.listener;
        if (mVoiceChatListener != null) {
            mVoiceChatListener.onReadyForSpeech();
        }
    }

    @Override
    public void onResults(Bundle bundle) {

        Log.i(owner.tag, "onResults");
        ArrayList<String> results = null;
        if (bundle != null) {
            results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        }
        // A null bundle or an empty list forwards nothing, but the teardown below still runs.
        if (results != null && results.size() != 0) {
            Log.i(owner.tag, "Recognize Result:" + results);
            // The list holds alternatives of the same speech, most likely first: only the first
            // is the text. For example, ["hello world", "hello word"] gives "hello world".
            String contentText = results.get(0);
            AsrListener mVoiceChatListener = owner.listener;
            if (mVoiceChatListener != null) {
                mVoiceChatListener.onResults(contentText);
            }
        }
        // A final result ends the session: the recognizer is stopped, destroyed and set to null.
        // The owner's next start therefore builds a new one with new callbacks.
        SpeechRecognizer mIat = owner.recognizer;
        if (mIat != null) {
            mIat.stopListening();
        }
        SpeechRecognizer mIat1 = owner.recognizer;
        if (mIat1 != null) {
            mIat1.destroy();
        }
        owner.recognizer = null;
        owner.listening = false;
    }

    @Override
    public void onPartialResults(Bundle bundle) {

        Log.i(owner.tag, "onPartialResults");

        if (bundle != null) {
            // The text so far is the first alternative; empty partials are not forwarded.
            ArrayList<String> partial = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            AsrListener mVoiceChatListener = owner.listener;
            if (partial != null && partial.size() != 0 && mVoiceChatListener != null) {
                mVoiceChatListener.onPartialResults(partial.get(0));
            }
        }
    }

    @Override
    public void onEvent(int eventType, Bundle bundle) {

        // Events are only logged, not forwarded.
        Log.i(owner.tag, "onEvent eventType:" + eventType);
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.i(owner.tag, "onBeginningOfSpeech");
        AsrListener mVoiceChatListener = owner.listener;
        if (mVoiceChatListener != null) {
            mVoiceChatListener.onBeginningOfSpeech();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The scaling is only for logging. For example, rmsdB 2.34 logs 23. A NaN is not
        // forwarded, and the listener gets the raw, unscaled rmsdB.
        float scaled = rmsdB * 10;
        if (Float.isNaN(scaled)) {
            return;
        }
        Log.i(owner.tag, "onRmsChanged" + Math.abs(Math.round(scaled)));
        AsrListener mVoiceChatListener = owner.listener;
        if (mVoiceChatListener != null) {
            mVoiceChatListener.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {

        // Concatenating a byte array logs its type and identity hash, not its contents.
        Log.i(owner.tag, "onBufferReceived " + buffer + "");
    }

    @Override
    public void onEndOfSpeech() {
        Log.i(owner.tag, "onEndOfSpeech");
        // The recognizer is kept here because final results or an error still follow. Only the
        // flag drops, so the owner's stop now does nothing.
        owner.listening = false;
        AsrListener mVoiceChatListener = owner.listener;
        if (mVoiceChatListener != null) {
            mVoiceChatListener.onEndOfSpeech();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Known codes map to their constant names. Any other code keeps an empty message but is
        // still forwarded.
        String errorMsg = "";
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMsg = "ERROR_AUDIO";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMsg = "ERROR_CLIENT";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMsg = "ERROR_INSUFFICIENT_PERMISSIONS";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMsg = "ERROR_NETWORK";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMsg = "ERROR_NETWORK_TIMEOUT";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMsg = "ERROR_NO_MATCH";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMsg = "ERROR_RECOGNIZER_BUSY";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMsg = "ERROR_SERVER";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMsg = "ERROR_SPEECH_TIMEOUT";
                break;
            default:
                break;
        }
        Log.i(owner.tag, "onError " + errorCode + "  errorMsg:" + errorMsg);
        SpeechRecognizer mIat3 = owner.recognizer;
        if (mIat3 != null) {
            mIat3.stopListening();
        }
        SpeechRecognizer mIat2 = owner.recognizer;
        if (mIat2 != null) {
            mIat2.destroy();
        }
        // Teardown finishes before the listener hears of the error, so a listener that calls start
        // again from onError gets a fresh recognizer.
        owner.recognizer = null;
        owner.listening = false;
        AsrListener mVoiceChatListener = owner.listener;
        if (mVoiceChatListener != null) {
            mVoiceChatListener.onError(errorCode, errorMsg);
        }
    }
}
