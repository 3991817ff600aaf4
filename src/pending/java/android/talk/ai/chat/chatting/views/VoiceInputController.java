/*
 * Drives the chat screen's voice input bar. It binds the four input buttons, observes translation
 * and correction results, picks and prepares a speech recognizer, and owns the 60-second recording
 * timer. Recording moves between two UI states: showRecordingUi runs when listening starts and
 * showIdleUi runs when it stops, and each switches the same five views with a 300 ms scale
 * animation. The recognizer, the cancelled flag and the timer are shared with
 * VoiceInputClickListener, RecordCountdownTimer and VoiceRecognitionListener. Every use of the
 * recognizer null-checks it, so if no provider is found, listening never starts.
 */
package android.talk.ai.chat.chatting.views;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.talk.ai.at.ui.home.FunctionObserver;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.talk.ai.chat.chatting.TalkViewModel;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.asr.SpeechRecognizer2;
import app.speech.SpeechRecognitionManager;
import app.speech.recognizer.SpeechController;
import app.text.CalendarHolder;
import androidx.lifecycle.LiveData;

import com.ai.asrservice.AsrType;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class VoiceInputController {

    public final TalkActivityAiTalk activity;
    public final CalendarHolder binding;

    /**
     * Set by the cancel button and cleared when a recording starts;
     * VoiceRecognitionListener.onResults returns early while it is true.
     */
    public boolean cancelled;

    /**
     * countdownTimer 录音60s 超时自动停止
     */
    public RecordCountdownTimer countdownTimer;
    /**
     * Null when neither recognizer option is enabled or when no provider is found.
     */
    public SpeechRecognizer2 speechRecognizer;
    public final TalkViewModel viewModel;
    /**
     * Log tag that VoiceRecognitionListener uses for all of its log lines.
     */
    public final String logTag;

    public VoiceInputController(
            final TalkActivityAiTalk activity,
            final CalendarHolder binding,
            final TalkViewModel viewModel
    ) {
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        this.logTag = "logSpeechRecognizerVoiceInput";

        // === Bind voice input buttons ===
        activity.g.addObserver(new TalkVoiceInput$1(this));
        ((ImageView) getInputLayoutBinding().dayStyleView).setOnClickListener(new VoiceInputClickListener(this, 0));
        ((ImageView) getInputLayoutBinding().daySelectedView).setOnClickListener(new VoiceInputClickListener(this, 1));
        ((ImageView) getInputLayoutBinding().yearSelectedView).setOnClickListener(new VoiceInputClickListener(this, 2));
        ((ImageView) getInputLayoutBinding().yearTodayView).setOnClickListener(new VoiceInputClickListener(this, 3));

        // === Observe translation results ===
        LiveData liveData = viewModel.translateResult;
        // Either result stream may be null, so each observer is attached only when its stream
        // exists; both observers follow the activity's lifecycle.
        if (liveData != null) {
            liveData.observe(activity, new FunctionObserver(6, new TalkVoiceInput$6(this)));
        }

        // === Observe correction results ===
        LiveData liveData2 = viewModel.correctResult;
        if (liveData2 != null) {
            liveData2.observe(activity, new FunctionObserver(6, TalkVoiceInput$7.INSTANCE));
        }

        // === Select and initialize speech recognizer ===
        if (AiTalkAppInfo.INSTANCE.isUseMicroSoftAsr()) {
            Bundle extra = new Bundle();
            // The subscription key and region come from the app info and reach the recognizer only
            // through this Bundle.
            extra.putString("MircoSoftSpeechSubscriptionKey", AiTalkAppInfo.INSTANCE.getMircoSoftSpeechSubscriptionKey());
            extra.putString("MircoSoftSpeechRegion", AiTalkAppInfo.INSTANCE.getMircoSoftSpeechRegion());

            Iterator<SpeechRecognitionManager> iterator = ServiceLoader.load(SpeechRecognitionManager.class).iterator();

            SpeechRecognitionManager manager = null;
            try {
                // Only the first provider found is used. An Exception while fetching it is printed
                // and leaves the manager null.
                manager = iterator.hasNext() ? iterator.next() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.speechRecognizer = (SpeechRecognizer2) manager;
            if (this.speechRecognizer != null) {
                Context applicationContext = activity.getApplicationContext();
                this.speechRecognizer.init(applicationContext, "en-US", AsrType.Microsoft, extra);
            }
        } else if (AiTalkAppInfo.INSTANCE.isUseSystemTts()) {
            Iterator<SpeechController> iterator2 = ServiceLoader.load(SpeechController.class).iterator();

            SpeechController controller = null;
            try {
                controller = iterator2.hasNext() ? iterator2.next() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the branch above, this branch passes no extras to init.
            this.speechRecognizer = (SpeechRecognizer2) controller;
            if (this.speechRecognizer != null) {
                Context applicationContext = activity.getApplicationContext();
                this.speechRecognizer.init(applicationContext, "en-US", AsrType.System, null);
            }
        }

        // === Initialize recognizer state and attach listener ===
        SpeechRecognizer2 speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            // prepare runs before the listener is attached, and both run only when a recognizer
            // exists.
            speechRecognizer.prepare();
        }
        SpeechRecognizer2 speechRecognizer2 = this.speechRecognizer;
        if (speechRecognizer2 != null) {
            speechRecognizer2.setListener(new VoiceRecognitionListener(this));
        }

        // === Initialize countdown timer ===
        this.countdownTimer = new RecordCountdownTimer(this);
    }

    /**
     * 恢复空闲状态（快速点击时忽略）：
     * 显示语音帮助图标和开始图标，
     * 隐藏取消图标、发送图标和波浪，
     * 并停止计时
     */
    public final void showIdleUi() {
        // A fast click leaves everything as it is, including a running timer, which still fires at
        // the end of its 60 seconds.
        if (AppUtils.isFastClick()) {
            return;
        }
        animateVisibility((ImageView) getInputLayoutBinding().dayStyleView, true);
        animateVisibility((ImageView) getInputLayoutBinding().yearSelectedView, false);
        animateVisibility((ImageView) getInputLayoutBinding().yearTodayView, false);
        animateVisibility((RelativeLayout) getInputLayoutBinding().yearStyleView, false);
        // This is the mirror image of showRecordingUi: the two views hidden there are shown here,
        // and the three views shown there are hidden.
        animateVisibility((ImageView) getInputLayoutBinding().daySelectedView, true);
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 进入录音状态：
     * 隐藏语音帮助图标和开始图标，
     * 显示取消图标、发送图标和波浪，
     * 开始识别并重新开始计时
     */
    public final void showRecordingUi() {
        animateVisibility((ImageView) getInputLayoutBinding().dayStyleView, false);
        animateVisibility((ImageView) getInputLayoutBinding().yearSelectedView, true);
        animateVisibility((ImageView) getInputLayoutBinding().yearTodayView, true);
        animateVisibility((RelativeLayout) getInputLayoutBinding().yearStyleView, true);
        animateVisibility((ImageView) getInputLayoutBinding().daySelectedView, false);
        Bundle extra = new Bundle();
        extra.putBoolean("supportZh", true);
        extra.putBoolean("isSaveFile", false);
        extra.putString("fileFormat", "wav");
        extra.putInt("recordType", 0);
        SpeechRecognizer2 speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.startListening(extra);
        }
        // Cancelling and then starting restarts the 60-second window, so a recording begun again
        // 40 seconds in still gets a full 60 seconds.
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this.countdownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    public static void animateVisibility(View view, boolean state) {
        // The old animation is cleared first, and the view's property animator then gets a new
        // listener, so the listener's type matches the latest target state.
        view.clearAnimation();
        if (state) {
            // Showing uses type 0, so the view becomes visible as it grows. Hiding uses type 1, so
            // the view stays visible while it shrinks and becomes GONE only at the end.
            view.animate().scaleX(1.0f).scaleY(1.0f).setListener(new FadeAnimatorListener(view, 0))
                    .setDuration(300L).start();
            return;
        }
        view.animate().scaleX(0.0f).scaleY(0.0f).setListener(new FadeAnimatorListener(view, 1))
                .setDuration(300L).start();
    }

    public final CalendarHolder getInputLayoutBinding() {
        // The input bar is a nested CalendarHolder kept in the outer binding's yearView.
        CalendarHolder calendarHolder = (CalendarHolder) this.binding.yearView;
        return calendarHolder;
    }
}
