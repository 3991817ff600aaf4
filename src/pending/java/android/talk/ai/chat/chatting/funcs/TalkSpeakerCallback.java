/*
 * Receives speech callbacks for a TalkSpeaker and mirrors them into the view model's
 * correctResult. onCancel posts true, while onResult and onSelect post false, and the other
 * methods only log. The values go through postValue, so a callback on any thread reaches observers
 * on the main thread.
 */
package android.talk.ai.chat.chatting.funcs;

import android.util.Log;

import android.talk.ai.chat.chatting.TalkViewModel;

import androidx.lifecycle.MutableLiveData;

import listeners.PopupCallback;

public final class TalkSpeakerCallback implements PopupCallback {
    public final TalkSpeaker speaker;
    public TalkSpeakerCallback(TalkSpeaker talkSpeaker) {
        this.speaker = talkSpeaker;
    }

    @Override
    public void onItemChange(int status, String message) {
        Log.i(this.speaker.tag, "onInit");
    }

    @Override
    public void onClick(String id) {
        Log.i(this.speaker.tag, "onStartSpeechSynthesis");
    }

    /**
     * Logs the code and message, then sets correctResult to false; a null view model or LiveData
     * is skipped.
     */
    @Override
    public void onResult(Integer code, String id, String message) {
        TalkSpeaker speaker = this.speaker;
        Log.i(speaker.tag, "onError " + code + "  " + message);
        TalkViewModel viewModel = speaker.viewModel;
        if (viewModel != null) {
            MutableLiveData correctResult = viewModel.correctResult;
            if (correctResult != null) {
                correctResult.postValue(false);
            }
        }

    }

    /**
     * The only callback that sets correctResult to true.
     */
    @Override
    public void onCancel(String id) {
        TalkSpeaker speaker = this.speaker;
        Log.i(speaker.tag, "onStart");
        TalkViewModel viewModel = speaker.viewModel;
        if (viewModel != null) {
            MutableLiveData correctResult = viewModel.correctResult;
            if (correctResult != null) {
                correctResult.postValue(true);
            }
        }

    }

    @Override
    public void onDismiss(String filePath) {
        Log.i(this.speaker.tag, "onSaveFile  filePath:" + filePath);
    }

    /**
     * Posts false after logging the id, the same effect as onResult.
     */
    @Override
    public void onSelect(String id) {
        TalkSpeaker speaker = this.speaker;
        Log.i(speaker.tag, "onDone Speaker  " + id);
        TalkViewModel viewModel = speaker.viewModel;
        if (viewModel != null) {
            MutableLiveData correctResult = viewModel.correctResult;
            if (correctResult != null) {
                correctResult.postValue(false);
            }
        }
    }
}
