package talkscore;

import android.content.Context;
import android.os.Bundle;
import android.talk.ai.base.service.TextType;
import android.text.TextUtils;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.PronunciationAssessmentConfig;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGradingSystem;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGranularity;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.speech.recognition.SpeechRecognitionHandler;
import asrcallback.AsrListener;
import logging.AppContext;
import scorelistener.TalkScoreListener;

/**
 * Pronunciation scoring by the Microsoft Speech SDK: the voice file the ASR service recorded is
 * recognised against the reference text with pronunciation assessment (100-point scale), and
 * SpeechRecognitionHandler turns the SDK's events into listener calls (the mean of accuracy,
 * pronunciation, completeness and fluency → onFinish; no match, cancellation and connect failures
 * → onError; session start → onStart). SDK work runs on one worker thread, never the caller's.
 * Anything the SDK throws on the way (no key, a missing native library, no network) is reported
 * through onError as well.
 */
public final class MicrosoftTalkScoreService implements TalkScoreService {
    public final String tag = AppContext.scoreTag() + "Microsoft";
    /** Read by SpeechRecognitionHandler; the latest one set is the one told. */
    public volatile TalkScoreListener listener;
    /** The recogniser of the scoring under way; SpeechRecognitionHandler stops it at session end. */
    public volatile SpeechRecognizer speechRecognizer;

    private String language = "en-US";
    private String subscriptionKey = "";
    private String region = "";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The configs of the scoring under way; touched only on the worker thread. */
    private SpeechConfig speechConfig;
    private AudioConfig audioConfig;

    public MicrosoftTalkScoreService() {}

    @Override
    public void init(Context context, String language, Bundle args) {
        this.language = TextUtils.isEmpty(language) ? "en-US" : language;
        this.subscriptionKey = args.getString(TalkScoreKeys.getSubscriptionKey(), "");
        this.region = args.getString(TalkScoreKeys.getRegion(), "");
        Log.i(tag, "init " + this.language + " region " + region);
    }

    @Override
    public void score(String text, TextType textType, String referenceId, String format) {
        worker.execute(() -> startScore(text, textType, referenceId));
    }

    private void startScore(String text, TextType textType, String voicePath) {
        closeRecognizer();
        if (TextUtils.isEmpty(voicePath) || !new File(voicePath).isFile()) {
            reportError(null, "no voice file to score: " + voicePath);
            return;
        }
        try {
            SpeechConfig config = SpeechConfig.fromSubscription(subscriptionKey, region);
            speechConfig = config;
            config.setSpeechRecognitionLanguage(language);
            AudioConfig audio = AudioConfig.fromWavFileInput(voicePath);
            audioConfig = audio;
            SpeechRecognizer recognizer = new SpeechRecognizer(config, audio);
            // A word is assessed down to its phonemes, a sentence word by word.
            PronunciationAssessmentGranularity granularity = textType == TextType.Word
                    ? PronunciationAssessmentGranularity.Phoneme : PronunciationAssessmentGranularity.Word;
            new PronunciationAssessmentConfig(text, PronunciationAssessmentGradingSystem.HundredMark,
                    granularity, true).applyTo(recognizer);
            recognizer.recognized.addEventListener(new SpeechRecognitionHandler(this, 0));
            recognizer.canceled.addEventListener(new SpeechRecognitionHandler(this, 1));
            recognizer.sessionStarted.addEventListener(new SpeechRecognitionHandler(this, 2));
            recognizer.sessionStopped.addEventListener(new SpeechRecognitionHandler(this, 3));
            recognizer.recognizing.addEventListener(new SpeechRecognitionHandler(this, 4));
            speechRecognizer = recognizer;
            recognizer.startContinuousRecognitionAsync().get();
        } catch (Throwable error) {
            // Errors too: without the SDK's native library its classes fail to load.
            Log.w(tag, "score failed", error);
            Throwable cause = error.getCause() != null ? error.getCause() : error;
            reportError(null, error.getMessage() != null ? error.getMessage() : String.valueOf(cause));
        }
    }

    private void reportError(Integer errorCode, String message) {
        TalkScoreListener l = listener;
        if (l != null) {
            l.onError(null, errorCode, message);
        }
    }

    /** Stops the scoring under way; what the SDK still reports for it goes to the listener. */
    private void stopRecognizer() {
        SpeechRecognizer recognizer = speechRecognizer;
        if (recognizer == null) return;
        worker.execute(() -> {
            try {
                recognizer.stopContinuousRecognitionAsync().get();
            } catch (Throwable error) {
                Log.w(tag, "stop failed", error);
            }
        });
    }

    private void closeRecognizer() {
        SpeechRecognizer recognizer = speechRecognizer;
        AudioConfig audio = audioConfig;
        SpeechConfig config = speechConfig;
        speechRecognizer = null;
        audioConfig = null;
        speechConfig = null;
        try {
            if (recognizer != null) recognizer.close();
            if (audio != null) audio.close();
            if (config != null) config.close();
        } catch (Throwable error) {
            Log.w(tag, "close failed", error);
        }
    }

    @Override
    public void setAsrListener(AsrListener listener) {
        // The ASR service records on this path; the scorer has no recording steps to report.
    }

    @Override
    public void setScoreListener(TalkScoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void pause() {
        stopRecognizer();
    }

    @Override
    public void stop() {
        stopRecognizer();
    }

    @Override
    public void release() {
        listener = null;
        worker.execute(this::closeRecognizer);
    }
}
