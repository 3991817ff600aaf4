/*
 * Drives text-to-speech through the Microsoft Cognitive Services Speech SDK behind the TtsEngine
 * interface. setContext reads the subscription key, region, voice and SSML flag from a Bundle,
 * builds a SpeechConfig and a SpeechSynthesizer, registers event handlers and marks the engine
 * initialized; speak and setVoice do nothing before that. speak stores the save-to-file request
 * and starts asynchronous synthesis, whose progress reaches SynthesisEventHandler, which updates
 * speaking and firstAudioReceived and reports to the PopupCallback listener. setVoice with SSML
 * off stops speech, waits on lock until a handler clears speaking, then replaces the synthesizer.
 */
package speech.tts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.Connection;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import engine.EngineInfo;
import engine.TtsEngine;
import kotlin.jvm.internal.Intrinsics;
import listeners.PopupCallback;
import app.text.ConcatUtilKt;

public final class SpeechTtsEngine implements TtsEngine {
    /**
     * Cleared when synthesis starts and set after the first audio chunk, so the listener hears
     * about the first chunk once per synthesis.
     */
    public boolean firstAudioReceived;
    /**
     * Set by speak together with saveToFile and read by the completion handler, which writes a WAV
     * file only when saveToFile is true and this path is non-empty.
     */
    public String filePath;
    public PopupCallback listener;
    public boolean saveToFile;
    /**
     * True from the started event until the completed or canceled handler clears it under lock;
     * setVoice waits for it to turn false.
     */
    public boolean speaking;
    public SpeechConfig speechConfig;
    public SpeechSynthesizer synthesizer;
    public String voiceName;
    public final String logTag = "logTextToSpeechMirco";
    /**
     * Becomes true only after setContext has built the synthesizer and attached listeners; nothing
     * here sets it back to false.
     */
    public boolean initialized;
    /**
     * Starts empty, so unless a bundle supplies key and region, setContext logs the failure and
     * builds nothing.
     */
    public String subscriptionKey = "";
    public String region = "";
    /**
     * Monitor shared with SynthesisEventHandler: its handlers clear speaking and call notifyAll on
     * it, and setVoice waits on it.
     */
    public final Object lock = new Object();
    public boolean useSsml = true;
    public String language;
    /**
     * Its enabled flag decides whether log writes anything.
     */
    public final EngineInfo ttsSettings = new EngineInfo();

    @Override
    public String getVoiceName() {
        return this.voiceName;
    }

    @Override
    public EngineInfo getEngineInfo() {
        return this.ttsSettings;
    }

    @Override
    public boolean isSpeaking() {
        return this.speaking;
    }

    /**
     * Registers handlers on the current synthesizer for six events; codes 0 to 4 select the
     * started, synthesizing, completed, canceled and viseme branches of SynthesisEventHandler. The
     * listeners are added to one synthesizer object, so this must run again after each new
     * synthesizer is built.
     */
    public final void attachEventListeners() {
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.SynthesisStarted;
            if (event != null) {
                event.addEventListener(new SynthesisEventHandler(this, 0));
            }
        }
        speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.Synthesizing;
            if (event != null) {
                event.addEventListener(new SynthesisEventHandler(this, 1));
            }
        }
        speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.SynthesisCompleted;
            if (event != null) {
                event.addEventListener(new SynthesisEventHandler(this, 2));
            }
        }
        speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.SynthesisCanceled;
            if (event != null) {
                event.addEventListener(new SynthesisEventHandler(this, 3));
            }
        }
        speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.WordBoundary;
            if (event != null) {
                event.addEventListener(new WordBoundaryHandler());
            }
        }
        speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            EventHandlerImpl event = speechSynthesizer.VisemeReceived;
            if (event != null) {
                event.addEventListener(new SynthesisEventHandler(this, 4));
            }
        }
    }

    /**
     * Writes to the Android log only when the engine info exists and is enabled; otherwise the
     * message is dropped.
     */
    public static final void log(SpeechTtsEngine speechTtsEngine, String message) {
        EngineInfo ttsSettings = speechTtsEngine.getEngineInfo();
        if (ttsSettings == null || !ttsSettings.enabled) {
            return;
        }
        Log.i(speechTtsEngine.logTag, message);
    }

    @Override
    public void addListener(PopupCallback popupCallback) {
        Intrinsics.checkNotNullParameter(popupCallback, "listener");
        this.listener = popupCallback;
    }

    /**
     * Without a bundle the earlier voice, key, region and SSML flag are kept. Success sends
     * onItemChange(0, null) to the listener; an exception from the SDK calls sends
     * onItemChange(-1, message).
     */
    @Override
    public void setContext(Context context, String language, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.language = language;
        if (bundle != null) {
            this.voiceName = bundle.getString("voiceName");
            String subscriptionKey = bundle.getString("MircoSoftSpeechSubscriptionKey", "");
            Intrinsics.checkNotNullExpressionValue(subscriptionKey, "bundle.getString(TtsCons…peechSubscriptionKey, \"\")");
            this.subscriptionKey = subscriptionKey;
            String region = bundle.getString("MircoSoftSpeechRegion", "");
            Intrinsics.checkNotNullExpressionValue(region, "bundle.getString(TtsCons…ircoSoftSpeechRegion, \"\")");
            this.region = region;
            this.useSsml = bundle.getBoolean("useSSML", true);
        }
        // Both region and key must be non-empty; if either is missing nothing is built and
        // initialized keeps its value.
        if (TextUtils.isEmpty(this.region) || TextUtils.isEmpty(this.subscriptionKey)) {
            log(this, "Synthesis init failed account is null");
        } else {
            try {
                this.speechConfig = SpeechConfig.fromSubscription(this.subscriptionKey, this.region);
                if (!TextUtils.isEmpty(this.voiceName)) {
                    SpeechConfig speechConfig = this.speechConfig;
                    if (speechConfig != null) {
                        speechConfig.setSpeechSynthesisVoiceName(this.voiceName);
                    }
                }
                // The config falls back to en-US when language is null, but the language field
                // itself stays null.
                SpeechConfig speechConfig = this.speechConfig;
                if (speechConfig != null) {
                    String lang = this.language;
                    speechConfig.setSpeechSynthesisLanguage(lang == null ? "en-US" : lang);
                }
                this.synthesizer = new SpeechSynthesizer(this.speechConfig);
                // Listeners are attached before any speak call can start synthesis, so the first
                // started event is not missed.
                attachEventListeners();
                PopupCallback popupCallback = this.listener;
                if (popupCallback != null) {
                    popupCallback.onItemChange(0, null);
                }
                // Set after the synthesizer exists and before the connection is opened, so if
                // opening throws the engine stays initialized while the listener also receives
                // onItemChange(-1, message).
                this.initialized = true;
                log(this, "Synthesis initTTS. voiceName:" + this.voiceName + ", language:" + this.language);
                // Opens the service connection ahead of the first synthesis rather than on demand.
                Connection connection = Connection.fromSpeechSynthesizer(this.synthesizer);
                if (connection != null) {
                    connection.openConnection(true);
                }
            } catch (Exception e) {
                PopupCallback popupCallback = this.listener;
                if (popupCallback != null) {
                    popupCallback.onItemChange(-1, e.getMessage());
                }
                e.printStackTrace();
            }
            getEngineInfo();
        }
    }

    @Override
    public void speak(String text, boolean saveToFile, boolean unusedFlag, String filePath) {
        log(this, "startSpeaking hasInit:" + this.initialized);
        // TextUtils.isEmpty treats null as empty too, so null or "" input starts nothing.
        if (TextUtils.isEmpty(text) || !this.initialized) {
            return;
        }
        // Stored before the asynchronous call so the completion handler of this request sees them;
        // a later speak overwrites them even if this one has not finished.
        this.saveToFile = saveToFile;
        this.filePath = filePath;
        if (this.useSsml) {
            String language = this.language;
            String voiceName = this.voiceName;
            // language and voiceName go into the speak and voice attributes, and appendTwoStrings
            // receives the text, escaped for XML ("&" becomes "&amp;"), and the closing tags; for
            // example, en-US and voice X produce xml:lang="en-US" and voice name="X".
            String ssml = ConcatUtilKt.appendTwoStrings(new StringBuilder("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\"  xmlns:mstts=\"https://www.w3.org/2001/mstts\" xml:lang=\"").append(language).append("\">\n    <voice name=\"").append(voiceName).append("\">\n            "), TextUtils.htmlEncode(text), "    </voice>\n</speak>");
            SpeechSynthesizer speechSynthesizer = this.synthesizer;
            if (speechSynthesizer != null) {
                speechSynthesizer.SpeakSsmlAsync(ssml);
                return;
            }
            return;
        }
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            speechSynthesizer.SpeakTextAsync(text);
        }
    }

    @Override
    public void stop() {
        // speaking is not cleared here; only the completed and canceled handlers clear it.
        log(this, "stopSpeaking " + this.initialized);
        SpeechSynthesizer speechSynthesizer = this.synthesizer;
        if (speechSynthesizer != null) {
            speechSynthesizer.StopSpeakingAsync();
        }
    }

    @Override
    public void setVoice(String voiceName) {
        log(this, "changVoiceName " + voiceName + ' ' + this.initialized);
        if (!this.initialized || voiceName == null || Intrinsics.areEqual(this.voiceName, voiceName)) {
            return;
        }
        this.voiceName = voiceName;
        // With SSML each speak call writes voiceName into the voice element, so storing it is
        // enough; plain text needs a synthesizer built from the updated config.
        if (!this.useSsml) {
            SpeechConfig speechConfig = this.speechConfig;
            if (speechConfig != null) {
                speechConfig.setSpeechSynthesisVoiceName(voiceName);
            }
            if (this.speaking) {
                SpeechSynthesizer speechSynthesizer = this.synthesizer;
                if (speechSynthesizer != null) {
                    speechSynthesizer.StopSpeakingAsync();
                }
                // Loops on speaking so a wake-up before the handler clears it waits again; an
                // interrupt ends the wait and the rebuild goes ahead.
                synchronized (this.lock) {
                    try {
                        while (this.speaking) {
                            this.lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            SpeechSynthesizer oldSynthesizer = this.synthesizer;
            if (oldSynthesizer != null) {
                oldSynthesizer.close();
            }
            // If the constructor below throws, synthesizer stays null, and speak and stop then do
            // nothing.
            this.synthesizer = null;
            this.synthesizer = new SpeechSynthesizer(this.speechConfig);
            attachEventListeners();
        }
    }
}
