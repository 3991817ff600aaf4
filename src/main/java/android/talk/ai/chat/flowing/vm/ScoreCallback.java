/*
 * Relays one scoring session's listener events to a FlowingScoreModel. Start posts score_start,
 * and finish posts the truncated score, sets busyLiveData to TRUE and posts score_finish. An error
 * hands the message to a TaskRunnable through AppContextUtils, then sets busy to TRUE and posts
 * score_error. The text given at construction is used only in the start log.
 */
package android.talk.ai.chat.flowing.vm;

import android.talk.ai.aitalk.ui.guides.TaskRunnable;
import android.talk.ai.at.ui.base.score.FlowingScoreModel;
import android.talk.ai.base.utils.AppContextUtils;

import android.util.Log;

import app.text.ConcatUtilKt;

import scorelistener.TalkScoreListener;

public final class ScoreCallback implements TalkScoreListener {
    public final FlowingScoreModel model;
    public final String text;

    public ScoreCallback(FlowingScoreModel flowingScoreModel, String str) {
        this.model = flowingScoreModel;
        this.text = str;
    }

    @Override // scorelistener.TalkScoreListener
    public final void onError(String utterenceId, Integer errorCode, String str) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.concatTwo("logSpeechRecognizer", flowingScoreModel.getTag()), "onError " + str);
        AppContextUtils.postToMainDelayed(new TaskRunnable(str, 3), 0L);
        // postValue lets these callbacks arrive on any thread, and LiveData delivers each value to
        // observers later on the main thread.
        flowingScoreModel.getBusyLiveData().postValue(Boolean.TRUE);
        flowingScoreModel.getStepLiveData().postValue(FlowingScoreModel.FlowingSteps.score_error);
    }

    @Override // scorelistener.TalkScoreListener
    public final void onFinish(float score) {
        FlowingScoreModel flowingScoreModel = this.model;
        Log.i(ConcatUtilKt.concatTwo("logTalkScore", flowingScoreModel.getTag()), "onFinish " + score);
        // The cast truncates toward zero, so a score of 87.9 is posted as 87.
        flowingScoreModel.getScoreLiveData().postValue((int) score);
        flowingScoreModel.getBusyLiveData().postValue(Boolean.TRUE);
        flowingScoreModel.getStepLiveData().postValue(FlowingScoreModel.FlowingSteps.score_finish);
    }

    @Override // scorelistener.TalkScoreListener
    public final void onStart() {
        FlowingScoreModel flowingScoreModel = this.model;
        flowingScoreModel.getStepLiveData().postValue(FlowingScoreModel.FlowingSteps.score_start);
        Log.i(ConcatUtilKt.concatTwo("logTalkScore", flowingScoreModel.getTag()), "onStart " + this.text);
    }
}
