/*
 * Wraps the Android TextToSpeech service behind the TtsEngine interface. setContext must run
 * first, because it stores the language and creates the engine; before that, speak and stop do
 * nothing and isSpeaking returns false, since tts is still null. Engine setup finishes later in
 * TtsInitListener, which sets the locale and attaches a TtsUtteranceListener. Both helper
 * listeners read the PopupCallback stored by addListener, so the callback can be added before or
 * after setContext. Each speak call gets its own numeric utterance id.
 */
package tts;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import engine.EngineInfo;
import engine.TtsEngine;

import kotlin.jvm.internal.Intrinsics;

import listeners.PopupCallback;

public final class SystemTextToSpeech implements TtsEngine {
    public Context context;
    public String language;
    public PopupCallback listener;
    public final EngineInfo queue = new EngineInfo();
    public final String tag = "logTextToSpeechSystem";
    public TextToSpeech tts;
    /**
     * The next utterance id: the first speak uses "1" and leaves the counter at 2. Progress
     * callbacks report these same ids.
     */
    public int utteranceCounter = 1;

    @Override
    public final EngineInfo getEngineInfo() {
        return this.queue;
    }

    @Override
    public final void setContext(Context context, String language, Bundle params) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.language = language;
        if (this.context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The engine package argument asks for the Google engine. Initialisation is asynchronous
        // and reports back through TtsInitListener, which reads this instance's language and
        // listener fields.
        this.tts = new TextToSpeech(context, new TtsInitListener(this), "com.google.android.tts");
    }

    @Override
    public final void addListener(PopupCallback popupCallback) {
        Intrinsics.checkNotNullParameter(popupCallback, "listener");
        this.listener = popupCallback;
    }

    @Override
    public final void speak(String text, boolean needSaveFile, boolean canReadFromFile, String dir) {
        String utteranceId = String.valueOf(this.utteranceCounter);
        this.utteranceCounter++;
        Bundle bundle = new Bundle();
        // The id goes both in the params bundle and as the explicit utteranceId argument, so
        // progress events carry the same string.
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops anything queued or playing, so a new call cuts off the previous
            // text instead of waiting for it.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
        }
    }

    @Override
    public final boolean isSpeaking() {
        TextToSpeech textToSpeech = this.tts;
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    @Override
    public final String getLanguage() {
        return null;
    }

    @Override
    public final void onMessage(String str) {
    }

    @Override
    public final void stop() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
