package android.talk.ai.chat.flowing.vm;

import android.talk.ai.aitalk.ui.guides.TaskRunnable;
import android.talk.ai.base.utils.AppContextUtils;

import android.util.Log;

import app.text.ConcatUtilKt;

import scoring.SpeechResultListener;

/**
 * Turns scoring callbacks into model LiveData updates. text is used only for the onStart log.
 */
public final class ScoreCallback implements SpeechResultListener {
    public final FlowingScoreModel model;
    public final String text;

    public ScoreCallback(FlowingScoreModel flowingScoreModel, String str) {
        this.model = flowingScoreModel;
        this.text = str;
    }

    @Override // scoring.SpeechResultListener
    public final void onError(String str) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.concatInt("logSpeechRecognizer", flowingScoreModel.logTag), "onError " + str);
        // The error message goes to TaskRunnable action 3 on the main thread. Result is then
        // marked ready and the step set to score_error.
        AppContextUtils.postToMainDelayed(new TaskRunnable(str, 3), 0L);
        flowingScoreModel.resultLiveData.postValue(Boolean.TRUE);
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.score_error);
    }

    @Override // scoring.SpeechResultListener
    public final void onFinish(float score) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.concatInt("logTalkScore", flowingScoreModel.logTag), "onFinish " + score);
        // Truncated toward zero, so 87.9 posts 87.
        flowingScoreModel.scoreLiveData.postValue((int) score);
        flowingScoreModel.resultLiveData.postValue(Boolean.TRUE);
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.score_finish);
    }

    @Override // scoring.SpeechResultListener
    public final void onStart() {
        FlowingScoreModel flowingScoreModel = this.model;
        flowingScoreModel.stepLiveData.postValue(FlowingScoreModel.FlowingSteps.score_start);
        Log.i(ConcatUtilKt.concatInt("logTalkScore", flowingScoreModel.logTag), "onStart " + this.text);
    }
}
