package tts;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import listeners.PopupCallback;

/**
 * Reacts once the platform engine finishes binding. It sets the language and the progress listener
 * on success, then reports the status either way.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SystemTextToSpeech owner;

    public TtsInitListener(SystemTextToSpeech systemTextToSpeech) {
        this.owner = systemTextToSpeech;
    }

    @Override
    public final void onInit(int i) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        String stringBuffer = "init finish: status:" + i;
        String access$getTag = this.owner.tag;
        Log.i(access$getTag, stringBuffer);
        // Status 0 is TextToSpeech.SUCCESS; only then are the language and progress listener set.
        if (i == 0) {
            SystemTextToSpeech systemTextToSpeech = this.owner;
            TextToSpeech textToSpeech2 = systemTextToSpeech.tts;
            Intrinsics.checkNotNull(textToSpeech2);
            String str = systemTextToSpeech.language;
            if (str == null) {
                str = "en-US";
            }
            // The language is a tag such as "en-US"; new Locale("en-US") would make a language
            // named "en-us" that no engine has.
            int language = textToSpeech2.setLanguage(Locale.forLanguageTag(str));
            // setLanguage returns 0 or 1 when the locale is usable. Any other result is only
            // logged, and setup still continues.
            if (!(language == 1 || language == 0)) {
                Log.i(access$getTag, "dev: 不支持这种预言的朗读");
            }
            TextToSpeech textToSpeech3 = this.owner.tts;
            if (textToSpeech3 != null) {
                textToSpeech3.setOnUtteranceProgressListener(new TtsUtteranceListener(this.owner));
            }
        }
        // The listener gets the raw status on success and failure alike, so it must check for 0
        // itself.
        PopupCallback popupCallback = this.owner.listener;
        if (popupCallback != null) {
            popupCallback.onItemChange(i, null);
        }
    }
}
