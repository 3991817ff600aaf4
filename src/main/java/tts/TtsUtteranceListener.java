package tts;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import listeners.PopupCallback;

/**
 * Maps engine progress events onto PopupCallback with the utterance id: done goes to onSelect,
 * error to onResult with code 0, and start to onCancel.
 */
public final class TtsUtteranceListener extends UtteranceProgressListener {
    public final SystemTextToSpeech owner;

    public TtsUtteranceListener(SystemTextToSpeech systemTextToSpeech) {
        this.owner = systemTextToSpeech;
    }

    @Override
    public final void onDone(String str) {
        String obj = "onDone " + str;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, obj);
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            popupCallback.onSelect(str);
        }
    }

    @Override
    public final void onError(String str) {
        String stringBuffer = "onError " + str;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, stringBuffer);
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            popupCallback.onResult(0, str, null);
        }
    }

    @Override
    public final void onStart(String str) {
        String obj = "onStart " + str;
        SystemTextToSpeech systemTextToSpeech = this.owner;
        Log.d(systemTextToSpeech.tag, obj);
        // Events are dropped while no listener is set.
        PopupCallback popupCallback = systemTextToSpeech.listener;
        if (popupCallback != null) {
            popupCallback.onCancel(str);
        }
    }
}
