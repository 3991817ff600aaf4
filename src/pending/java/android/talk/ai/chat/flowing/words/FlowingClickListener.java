package android.talk.ai.chat.flowing.words;

import android.talk.ai.chat.DrawableResources;
import android.talk.ai.chat.flowing.vm.FlowingScoreModel;
import android.view.View;
import android.widget.ImageView;

import app.text.CalendarHolder;
import app.text.FlowingViewHolder;
import callback.ScoreCallback;
import com.google.common.reflect.w_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several buttons. mode picks the action and fixes the target type:
 * modes 0 to 2 need the talk activity, any other mode a FlowingViewHolder, or the cast throws.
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
                FlowingWordNavigator viewModel = activity.wordsViewModel;
                // Throws NullPointerException if the activity has no view model yet.
                Intrinsics.checkNotNull(viewModel);
                viewModel.moveBack(true);
                return;
            }
            case 2: {
                FlowingWordActivityAiTalk activity = (FlowingWordActivityAiTalk) this.target;
                FlowingWordNavigator viewModel = activity.wordsViewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.moveForward(true);
                // The next button is disabled and shows its disabled icon whatever moveForward
                // returned.
                CalendarHolder binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                ((ImageView) ((w_2) binding.dayTodayView).g).setClickable(false);
                CalendarHolder binding1 = activity.binding;
                Intrinsics.checkNotNull(binding1);
                ((ImageView) ((w_2) binding1.dayTodayView).g).setImageResource(DrawableResources.ai_icon_next_dis);
                return;
            }
            default: {
                FlowingViewHolder holder = (FlowingViewHolder) this.target;
                FlowingScoreModel header = (FlowingScoreModel) holder.menuMap;
                // Nothing happens if there is no header or no score callback.
                if (header != null) {
                    ScoreCallback listener = header.scoreCallback;
                    if (listener != null) {
                        listener.onScoreUpdate();
                        return;
                    }
                }
                return;
            }
        }
    }

}
