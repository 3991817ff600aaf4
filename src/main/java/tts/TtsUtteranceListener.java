/*
 * Forwards utterance progress for a SystemTextToSpeech to the owner's PopupCallback and logs each
 * event under the owner's tag. The callback is read when each event arrives, not when this object
 * is built. Start maps to onCancel, completion to onSelect and error to onResult. Each receives
 * the id that speak assigned.
 */
package tts;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import listeners.PopupCallback;

public final class TtsUtteranceListener extends UtteranceProgressListener {
    public final SystemTextToSpeech owner;

    public TtsUtteranceListener(SystemTextToSpeech systemTextToSpeech) {
        this.owner = systemTextToSpeech;
    }

    @Override
    public final void onDone(String utteranceId) {
        String message = "onDone " + utteranceId;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, message);
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            popupCallback.onSelect(utteranceId);
        }
    }

    @Override
    public final void onError(String utteranceId) {
        String message = "onError " + utteranceId;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, message);
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            // The first argument is always 0; no detail from the engine about the error is passed
            // on.
            popupCallback.onResult(0, utteranceId, null);
        }
    }

    @Override
    public final void onStart(String utteranceId) {
        String message = "onStart " + utteranceId;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, message);
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            popupCallback.onCancel(utteranceId);
        }
    }
}
