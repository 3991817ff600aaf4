/*
 * MediaPlayer completion callback whose behaviour depends on mode. Mode 0 only logs. Any other
 * mode logs, releases and clears TtsManager's shared player, then calls onSelect("0") on each
 * PopupCallback still alive in TtsManager.listeners. While doing so it drops weak references whose
 * targets have been collected.
 */
package android.talk.ai.base.utils;

import android.media.MediaPlayer;
import android.util.Log;

import app.tts.TtsManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import listeners.PopupCallback;

public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    // 0: single voice playback; otherwise voice file playback through TtsManager
    public final int mode;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (this.mode) {
            case 0: {
                Log.d("logTextToSpeech", "playVoice complete");
                return;
            }
            default: {
                TtsManager manager = TtsManager.INSTANCE;
                Log.d("logTextToSpeechManager", "playVoiceFile complete");
                MediaPlayer mediaPlayer = TtsManager.mediaPlayer;
                if (mediaPlayer != null) {
                    // Releasing before the field is nulled frees the player's native resources,
                    // and nulling keeps later code from reaching a released player.
                    mediaPlayer.release();
                }
                TtsManager.mediaPlayer = null;
                // An explicit Iterator lets cleared weak references be removed mid-loop without a
                // ConcurrentModificationException.
                Iterator iterator = TtsManager.listeners.iterator();
                while (iterator.hasNext()) {
                    Reference weak = (WeakReference) iterator.next();
                    Object listener = weak.get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    ((PopupCallback) listener).onSelect("0");
                }
                return;
            }
        }
    }

    public VoiceCompletionListener(int mode) {
        this.mode = mode;
    }
}
