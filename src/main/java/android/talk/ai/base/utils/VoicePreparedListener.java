/*
 * MediaPlayer prepared callback keyed by mode. Mode 0 only logs. Other modes log and call
 * onCancel("0") on every live PopupCallback in TtsManager.listeners, pruning weak references whose
 * targets are gone. Nothing here starts playback.
 */
package android.talk.ai.base.utils;

import android.media.MediaPlayer;
import android.util.Log;

import app.tts.TtsManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import listeners.PopupCallback;

public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    // 0: single voice playback; otherwise voice file playback through TtsManager
    public final int mode;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0: {
                Log.d("logTextToSpeech", "playVoice prepare");
                return;
            }
            default: {
                TtsManager manager = TtsManager.INSTANCE;
                Log.d("logTextToSpeechManager", "playVoiceFile prepare");
                // Removing through the iterator keeps the traversal valid while collected
                // listeners are dropped.
                Iterator var3_ = TtsManager.listeners.iterator();
                while (var3_.hasNext()) {
                    Reference weak = (WeakReference) var3_.next();
                    Object listener = weak.get();
                    if (listener == null) {
                        var3_.remove();
                        continue;
                    }
                    ((PopupCallback) listener).onCancel("0");
                }
                return;
            }
        }
    }

    public VoicePreparedListener(int mode) {
        this.mode = mode;
    }
}
