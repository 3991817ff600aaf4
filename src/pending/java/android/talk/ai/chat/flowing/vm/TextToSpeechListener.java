/*
 * Maps PopupCallback events onto the model's speaker steps and result flag. onCancel sets
 * resultLiveData to FALSE and posts speaker_start, onSelect posts speaker_DONE, and onResult sets
 * resultLiveData to TRUE. onDismiss and onItemChange only log, and onClick does nothing.
 */
package android.talk.ai.chat.flowing.vm;

import android.util.Log;

import app.text.ConcatUtilKt;

import listeners.PopupCallback;

public final class TextToSpeechListener implements PopupCallback {
    public final FlowingScoreModel model;

    public TextToSpeechListener(FlowingScoreModel flowingScoreModel) {
        this.model = flowingScoreModel;
    }

    @Override // listeners.PopupCallback
    public final void onCancel(String str) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i("logTextToSpeech" + flowingScoreModel.logTag, "onStart");
        // Within this listener, resultLiveData is reset to FALSE only here and set back to TRUE
        // only by onResult.
        flowingScoreModel.resultLiveData.postValue(Boolean.FALSE);
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.speaker_start);
    }

    @Override // listeners.PopupCallback
    public final void onClick(String str) {
    }

    @Override // listeners.PopupCallback
    public final void onDismiss(String str) {
        // String.concat throws NullPointerException when the path is null.
        Log.i(ConcatUtilKt.concatInt("logTextToSpeech", this.model.logTag), "onSaveFile  filePath:".concat(str));
    }

    @Override // listeners.PopupCallback
    public final void onItemChange(int i, String str) {
        Log.i("logTextToSpeech" + this.model.logTag, "onInit");
    }

    @Override // listeners.PopupCallback
    public final void onResult(Integer num, String str, String message) {
        this.model.resultLiveData.postValue(Boolean.TRUE);
    }

    @Override // listeners.PopupCallback
    public final void onSelect(String str) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i("logTextToSpeech" + flowingScoreModel.logTag, "onDone");
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.speaker_DONE);
    }
}
