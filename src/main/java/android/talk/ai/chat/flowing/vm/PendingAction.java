/*
 * Holds an untyped target, an action code and an argument, and interprets them only when run.
 * Action 0 casts the target to FlowingScoreModel and the argument to String, so a mismatched pair
 * fails with ClassCastException at run time rather than at construction.
 */
package android.talk.ai.chat.flowing.vm;

import android.talk.ai.at.ui.base.score.FlowingScoreModel;

/**
 * Runs one deferred call chosen by action.
 */
public final class PendingAction implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object argument = this.argument;
        Object target = this.target;
        // Any action other than 0 makes run do nothing.
        switch (i) {
            case 0: {
                FlowingScoreModel flowingScoreModel = (FlowingScoreModel) target;
                String path = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowingScoreModel, "this$0");
                // A null path throws here, before scoring starts.
                kotlin.jvm.internal.Intrinsics.checkNotNull(path);
                // The recorded file is scored: the built model takes the path as startScore's
                // referenceId.
                flowingScoreModel.startScore(path);
                return;
            }
        }
    }

    public PendingAction(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
}
