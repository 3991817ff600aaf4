/*
 * Handles the engine's init result for a SystemTextToSpeech. On success it sets the owner's locale
 * and installs the progress listener. In every case it then passes the raw status to the owner's
 * popup callback.
 */
package tts;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import listeners.PopupCallback;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SystemTextToSpeech owner;

    public TtsInitListener(SystemTextToSpeech systemTextToSpeech) {
        this.owner = systemTextToSpeech;
    }

    @Override
    public final void onInit(int status) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        String message = "init finish: status:" + status;
        String tag = this.owner.tag;
        Log.i(tag, message);
        if (status == TextToSpeech.SUCCESS) {
            SystemTextToSpeech systemTextToSpeech = this.owner;
            TextToSpeech tts = systemTextToSpeech.tts;
            Intrinsics.checkNotNull(tts);
            String language = systemTextToSpeech.language;
            // With no language given, the engine is set to US English.
            if (language == null) {
                language = "en-US";
            }
            // The language is a tag such as "en-US"; new Locale("en-US") would make a language
            // named "en-us" that no engine has.
            int result = tts.setLanguage(Locale.forLanguageTag(language));
            // An unsupported or missing language is only logged. The engine stays in use and the
            // listener is still attached.
            if (!(result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_AVAILABLE)) {
                Log.i(tag, "dev: 不支持这种预言的朗读");
            }
            if (tts != null) {
                tts.setOnUtteranceProgressListener(new TtsUtteranceListener(this.owner));
            }
        }
        // The callback is told of failures too: status is TextToSpeech.SUCCESS or an error code.
        // If no listener was added by now, this event is lost.
        PopupCallback popupCallback = this.owner.listener;
        if (popupCallback != null) {
            popupCallback.onItemChange(status, null);
        }
    }
}
