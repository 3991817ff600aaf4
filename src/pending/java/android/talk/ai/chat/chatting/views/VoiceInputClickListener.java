/*
 * Handles taps on the four voice input buttons; the action number matches the button that
 * VoiceInputController attached it to. Action 0 loads suggestions, 1 starts a recording, and 2
 * cancels it. Any other action stops listening and keeps the recognized text. The listener shares
 * the controller's cancelled flag with VoiceRecognitionListener, which drops results while the
 * flag is set.
 */
package android.talk.ai.chat.chatting.views;

import android.os.Build;
import android.os.Vibrator;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.base.utils.UiUtils;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.view.View;
import app.asr.SpeechRecognizer2;
import app.permission.PermissionHelper;
import app.tts.TtsManager;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class VoiceInputClickListener implements View.OnClickListener {
    public final int action;
    public final VoiceInputController owner;

    public VoiceInputClickListener(VoiceInputController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                VoiceInputController this$0 = owner;
                this$0.activity.loadSuggests();
                return;
            }
            case 1: {
                VoiceInputController this$02 = owner;
                TtsManager.INSTANCE.stop();
                TalkActivityAiTalk talkActivityAiTalk = this$02.activity;
                // Speech playback is stopped and haptic feedback is given first, so the tap is
                // felt even when the fast-click check below skips recording.
                Object systemService = talkActivityAiTalk.getSystemService("vibrator");
                Vibrator vibrator = (Vibrator) systemService;
                if (vibrator != null && vibrator.hasVibrator()) {
                    // API 26 and later use the effect from UiUtils; older devices get a fixed 200
                    // ms vibration.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(UiUtils.getLongVibration());
                    } else {
                        vibrator.vibrate(200L);
                    }
                }

                // The flag is cleared before the fast-click check, so results after this tap are
                // not dropped as cancelled.
                this$02.cancelled = false;
                if (!AppUtils.isFastClick()) {
                    // A non-zero result means RECORD_AUDIO is not granted, and recording is then
                    // left to the permission request's callback.
                    if (PermissionHelper.checkSelfPermission(talkActivityAiTalk, "android.permission.RECORD_AUDIO") != 0) {
                        talkActivityAiTalk.requestAudioPermission(new TalkVoiceInput$startRecord$1(this$02));
                    } else {
                        this$02.showRecordingUi();
                    }
                }
                return;
            }
            case 2: {
                VoiceInputController this$03 = owner;
                // The flag is set before stopping, so any final result that arrives after this
                // stop is ignored in onResults.
                this$03.cancelled = true;
                SpeechRecognizer2 speechRecognizer = this$03.speechRecognizer;
                if (speechRecognizer != null) {
                    speechRecognizer.stopListening();
                }
                this$03.showIdleUi();
                return;
            }
            default: {
                VoiceInputController this$04 = owner;
                // Unlike action 2, this leaves cancelled as it is, so the result of this stop is
                // posted as a chat message.
                SpeechRecognizer2 speechRecognizer = this$04.speechRecognizer;
                if (speechRecognizer != null) {
                    speechRecognizer.stopListening();
                }
                this$04.showIdleUi();
            }
        }
    }

}
