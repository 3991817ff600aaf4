/*
 * Turns speech-recognizer callbacks into FlowingScoreModel updates through the model's logTag,
 * stepLiveData, resultLiveData, errorLiveData and saveFile members. Speech start posts a
 * FlowingScoreTask with action 2, and speech end posts record_finish. An error sets resultLiveData
 * to TRUE and posts record_error, and level changes post a scaled value to errorLiveData. A voice
 * file, when saveFile is set, is posted as PendingAction 0, which passes the path to startScore.
 * Partial results, readiness and final results are only logged.
 */
package android.talk.ai.chat.flowing.vm;

import android.talk.ai.base.utils.AppContextUtils;

import android.util.Log;

import app.text.ConcatUtilKt;

import recognition.SpeechRecognizerListener;

public final class FlowingRecognizerListener implements SpeechRecognizerListener {
    public final FlowingScoreModel model;

    public FlowingRecognizerListener(FlowingScoreModel flowingScoreModel) {
        this.model = flowingScoreModel;
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onBeginningOfSpeech() {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i("logSpeechRecognizer" + flowingScoreModel.logTag, "onBeginningOfSpeech");
        // Action 2 falls to FlowingScoreTask's default branch, whose setValue of record_start
        // needs the main thread, hence the post.
        AppContextUtils.postToMainDelayed(new FlowingScoreTask(flowingScoreModel, 2), 0L);
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onEndOfSpeech() {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i("logSpeechRecognizer" + flowingScoreModel.logTag, "onEndOfSpeech");
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.record_finish);
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onError(int i, String str) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.concatInt("logSpeechRecognizer", flowingScoreModel.logTag), "onError:errorCode:" + i + ", msg:" + str);
        flowingScoreModel.resultLiveData.postValue(Boolean.TRUE);
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.record_error);
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onPartialResults(String str) {
        Log.i("logSpeechRecognizer", "onPartialResults " + str);
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onReadyForSpeech() {
        Log.i("logSpeechRecognizer" + this.model.logTag, "onReadyForSpeech");
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onResults(String str) {
        Log.i(ConcatUtilKt.concatInt("logSpeechRecognizer", this.model.logTag), "onResults " + str);
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onRmsChanged(float rms) {
        FlowingScoreModel flowingScoreModel = this.model;
        String tag = ConcatUtilKt.concatInt("logSpeechRecognizer", flowingScoreModel.logTag);
        // NaN is rejected before logging or posting, because Math.round would otherwise turn it
        // into 0.
        if (Float.isNaN(rms)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // The log shows the magnitude of the rounded value, so -3.6 logs as 4.
        Log.i(tag, "onRmsChanged" + Math.abs(Math.round(rms)));
        // The level is doubled, divided by 100 and capped at 1.0. So rms 30 posts about 0.6, while
        // rms 70 gives 1.4 and posts 1.0. Negative levels are not floored, so -10 posts -0.2.
        flowingScoreModel.errorLiveData.postValue(Double.valueOf(Math.min(rms * 2 / 100.0f, 1.0d)));
    }

    @Override // recognition.SpeechRecognizerListener
    public final void onVoiceFileResult(String path, String detail) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.logStringInt("logSpeechRecognizer", flowingScoreModel.logTag, "logTalkScore"), "onVoiceFileResult " + path);
        // Without saveFile, the file path is only logged and no scoring starts.
        if (flowingScoreModel.saveFile) {
            AppContextUtils.postToMainDelayed(new PendingAction(flowingScoreModel, 0, path), 0L);
        }
    }
}
