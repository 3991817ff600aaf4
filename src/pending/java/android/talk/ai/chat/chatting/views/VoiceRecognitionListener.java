/*
 * Receives speech recognizer callbacks for VoiceInputController and turns them into view model
 * updates. It logs each event, posts status codes to greetingEvent, and resets translateResult on
 * errors and results. It posts the final recognized text as a new chat item. Every update uses
 * postValue, which LiveData accepts from any thread.
 */
package android.talk.ai.chat.chatting.views;

import android.text.TextUtils;
import android.util.Log;
import app.chat.holder.ChatNoticeItem;
import app.message.MessageExtra;
import app.recognition.SpeechRecognizerListener;
import app.speaker.model.Speaker;
import app.speaker.model.Speaking;
import app.translate.TranslateData;
import android.talk.ai.chat.chatting.TalkViewModel;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class VoiceRecognitionListener implements SpeechRecognizerListener {
    public final VoiceInputController voiceInput;

    public VoiceRecognitionListener(VoiceInputController controller) {
        this.voiceInput = controller;
    }

    @Override
    public void onPartialResults(String msg) {
        Log.i(this.voiceInput.logTag, "onPartialResults " + msg);
    }

    @Override
    public void onVoiceFileResult(String str, String str2) {
        String TAG = this.voiceInput.logTag;
        // Only the first argument is logged; the second is not used.
        Log.i(TAG, "onVoiceFileResult " + str);
    }

    @Override
    public void onError(int errorCode, String enMessage) {
        String TAG = this.voiceInput.logTag;
        Log.i(TAG, "onError:errorCode:" + errorCode + ", msg:" + enMessage);
        TalkViewModel talkViewModel = this.voiceInput.viewModel;
        // Checks that both the view model and its stream exist before signalling failure with
        // false.
        if (!(talkViewModel == null || talkViewModel.translateResult == null)) {
            talkViewModel.translateResult.postValue(Boolean.FALSE);
        }
    }

    /**
     * 识别器准备好了
     */
    @Override
    public void onReadyForSpeech() {
        String access$getTAG$p = this.voiceInput.logTag;
        Log.i(access$getTAG$p, "onReadyForSpeech");
        this.voiceInput.viewModel.greetingEvent.postValue(1);
    }

    /**
     * 最终录音结果
     */
    @Override
    public void onResults(String str) {
        String TAG = this.voiceInput.logTag;
        Log.i(TAG, "onResults " + str);
        int SEND_STATE_ERROR = 4;
        // The code 4 is posted before the cancel check, so greetingEvent is updated even when the
        // result is dropped.
        this.voiceInput.viewModel.greetingEvent.postValue(SEND_STATE_ERROR);

        //点击取消
        if (this.voiceInput.cancelled) {
            // A cancelled recording returns here, so translateResult is not reset and no message
            // is posted.
            return;
        }

        if (this.voiceInput.viewModel != null && this.voiceInput.viewModel.translateResult != null) {
            this.voiceInput.viewModel.translateResult.postValue(Boolean.FALSE);
        }

        //当前用户输入文本
        if (!TextUtils.isEmpty(str)) {
            if (str == null) {
                str = "";
            }
            // Example: for "hello", the listener posts 4, then false, then a ChatNoticeItem
            // wrapping TranslateData("hello") stamped with the current time. For an empty result,
            // only 4 and false are posted.
            TalkViewModel this$0 = this.voiceInput.viewModel;

            if (!TextUtils.isEmpty(str)) {
                TranslateData freemediumTalkContent = new TranslateData(str);
                ChatNoticeItem addCorrectAiContent = new ChatNoticeItem(new Speaker(System.currentTimeMillis(), freemediumTalkContent, new MessageExtra(), new Speaking()));
                this$0.freeCount.postValue(addCorrectAiContent);
            }
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        String TAG = this.voiceInput.logTag;
        Log.i(TAG, "onBeginningOfSpeech");
        this.voiceInput.viewModel.greetingEvent.postValue(1);
    }

    @Override
    public void onEndOfSpeech() {
        String TAG = this.voiceInput.logTag;
        Log.i(TAG, "onEndOfSpeech");
    }

    @Override
    public void onRmsChanged(float rms) {
    }
}
