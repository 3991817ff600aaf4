/*
 * Click handler for the three task buttons of FlowingTaskDialog. Action 0 starts
 * FlowingWordActivityAiTalk and action 1 starts FlowingPhraseActivityAiTalk. Any other value
 * starts TalkActivityAiTalk. Each activity is given the task's scenes and getLeaningId() value.
 * Every branch then finishes the activity hosting the dialog, so it is closed rather than left
 * behind the new screen.
 */
package app.flowing.dialog;

import android.talk.ai.at.ui.chat.TalkActivityAiTalk;
import android.talk.ai.at.ui.phrase.data.FlowingTaskInfo;
import android.talk.ai.at.ui.phrase.FlowingPhraseActivityAiTalk;
import android.talk.ai.chat.flowing.words.FlowingWordActivityAiTalk;
import android.talk.ai.data.network.stream.session.TalkFromConvert;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class TaskActionListener implements View.OnClickListener {
    public final int action;
    public final FlowingTaskInfo taskInfo;
    public final FlowingTaskDialog dialog;

    /**
     * This form always uses action 2, which takes the default branch; FlowingTaskDialog uses it
     * for the callback button.
     */
    public TaskActionListener(FlowingTaskInfo flowingTaskInfo, FlowingTaskDialog dialog) {
        this.action = 2;
        this.taskInfo = flowingTaskInfo;
        this.dialog = dialog;
    }

    public TaskActionListener(FlowingTaskDialog dialog, FlowingTaskInfo flowingTaskInfo, int action) {
        this.action = action;
        this.dialog = dialog;
        this.taskInfo = flowingTaskInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultState = FlowingTaskDialog.DEFAULT_STATE;
        FlowingTaskInfo flowingTaskInfo = this.taskInfo;
        Fragment fragment = this.dialog;
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity() throws IllegalStateException if the dialog is no longer
                // attached when the click arrives.
                FlowingWordActivityAiTalk.Companion.start(fragment.requireActivity(), flowingTaskInfo.getScenes(), flowingTaskInfo.getLeaningId());
                fragment.requireActivity().finish();
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FlowingPhraseActivityAiTalk.Companion.start(fragment.requireActivity(), flowingTaskInfo.getScenes(), flowingTaskInfo.getLeaningId());
                fragment.requireActivity().finish();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only this branch checks scenes for null. If scenes is null, no activity is
                // started, but the host activity is still finished below.
                if (flowingTaskInfo.getScenes() != null) {
                    TalkActivityAiTalk.Companion.start(fragment.requireActivity(), TalkFromConvert.INSTANCE.fromHomeScenes(300, flowingTaskInfo.getScenes()), flowingTaskInfo.getLeaningId());
                }
                fragment.requireActivity().finish();
                break;
        }
    }
}
