/*
 * Limits one voice recording to 60 seconds. When the countdown runs out, it stops the controller's
 * recognizer and returns the input bar to its idle state.
 */
package android.talk.ai.chat.chatting.views;

import android.os.CountDownTimer;

import app.asr.SpeechRecognizer2;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class RecordCountdownTimer extends CountDownTimer {

    public final VoiceInputController voiceInput;

    public RecordCountdownTimer(VoiceInputController voiceInput) {
        // The timer runs 60000 ms with 1000 ms ticks; ticks are ignored, so only the finish has an
        // effect.
        super(60000L, 1000L);
        this.voiceInput = voiceInput;
    }

    @Override
    public final void onTick(long j) {
    }

    @Override
    public final void onFinish() {
        VoiceInputController voiceInputController = this.voiceInput;
        SpeechRecognizer2 speechRecognizer = voiceInputController.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        voiceInputController.showIdleUi();
    }
}
