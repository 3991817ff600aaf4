/*
 * Wraps one deferred FlowingScoreModel step in a Runnable so a caller can post it to a thread. The
 * action fixed at construction picks the branch that every run takes. Each branch checks the model
 * for null first, so a null model fails when the task runs, not when it is built.
 */
package android.talk.ai.chat.flowing.vm;

import android.os.Bundle;

import android.talk.ai.at.ui.base.score.FlowingScoreModel;

import asr.AsrConstants;
import asr.SpeechRecognizer2;

/**
 * Runs one of three model steps chosen by action: 0 starts recording, 1 scores with an empty
 * reference (the engine records by itself), any other value sets the step to record_start.
 */
public final class FlowingScoreTask implements Runnable {
    public final int action;
    public final FlowingScoreModel model;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        FlowingScoreModel flowingScoreModel = this.model;
        // Only 0 and 1 are matched, so every other action reaches default, including the 2 posted
        // on speech start.
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingScoreModel, "this$0");
                Bundle bundle = new Bundle();
                bundle.putBoolean(AsrConstants.saveFileKey, true);
                bundle.putString(AsrConstants.sessionTagKey, "wav");
                bundle.putInt(AsrConstants.recordFormatKey, AsrConstants.defaultRecordFormat);
                SpeechRecognizer2 speechRecognizer2 = flowingScoreModel.getAsrService();
                // With no recognizer service, the recording request is dropped without any error.
                if (speechRecognizer2 != null) {
                    speechRecognizer2.start(bundle);
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingScoreModel, "this$0");
                flowingScoreModel.startScore("");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingScoreModel, "this$0");
                // setValue, unlike postValue, must run on the main thread, so this branch depends
                // on being posted there.
                flowingScoreModel.getStepLiveData().setValue(FlowingScoreModel.FlowingSteps.record_start);
                return;
        }
    }

    public FlowingScoreTask(FlowingScoreModel flowingScoreModel, int i) {
        this.action = i;
        this.model = flowingScoreModel;
    }
}
