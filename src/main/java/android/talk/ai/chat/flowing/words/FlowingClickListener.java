package android.talk.ai.chat.flowing.words;

import android.talk.ai.at.ui.base.score.FlowingScoreModel;
import android.talk.ai.chat.DrawableResources;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ui.ActivityMainForFlowingWordsBinding;

/**
 * One listener class serves several buttons of the word screen. mode picks the action: 0 back,
 * 1 previous, 2 next, any other mode a tap on the voice wave. target is the word activity.
 */
public final class FlowingClickListener implements View.OnClickListener {


    public final int mode;
    public final Object target;

    public FlowingClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                FlowingWordActivityAiTalk activity = (FlowingWordActivityAiTalk) this.target;
                activity.showExitDialog();
                return;
            }
            case 1: {
                FlowingWordActivityAiTalk activity = (FlowingWordActivityAiTalk) this.target;
                FlowingWordsViewModel viewModel = activity.wordsViewModel;
                // Throws NullPointerException if the activity has no view model yet.
                Intrinsics.checkNotNull(viewModel);
                viewModel.moveToPrevious(true);
                return;
            }
            case 2: {
                FlowingWordActivityAiTalk activity = (FlowingWordActivityAiTalk) this.target;
                FlowingWordsViewModel viewModel = activity.wordsViewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.moveToNext(true);
                // The next button is disabled and shows its disabled icon whatever moveToNext
                // returned.
                ActivityMainForFlowingWordsBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.bottomBar.btnNext.setClickable(false);
                ActivityMainForFlowingWordsBinding binding1 = activity.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.bottomBar.btnNext.setImageResource(DrawableResources.ai_icon_next_dis);
                return;
            }
            default: {
                FlowingWordActivityAiTalk activity = (FlowingWordActivityAiTalk) this.target;
                FlowingScoreModel header = activity.scoreModel;
                // A tap on the voice wave ends the recording; what was heard so far is scored.
                // Nothing happens if there is no score model.
                if (header != null) {
                    header.stopAll();
                }
                return;
            }
        }
    }

}
