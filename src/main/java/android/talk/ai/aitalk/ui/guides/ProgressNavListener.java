/*
 * Keeps the guide activity's progress header in step with navigation. On each destination change
 * it reads the step number from the destination's label and puts it into the progress bar and the
 * step text, next to a fixed "6". It then sets the header views' visibility for that step and
 * finally stores the destination id on the activity. The activity's binding must be set before any
 * destination change arrives, otherwise checkNotNull throws.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.talk.ai.widget.FlowingWordsProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.text.HomeBinding;

import launcher.ActivityLauncher;

/** Updates the guide progress header whenever the navigation destination changes. */
public final class ProgressNavListener implements NavController.OnDestinationChangedListener {
    /**
     * Activity whose binding and navigationFlowId this listener updates.
     */
    public final AiTalkGuidesFlowActivityAiTalk activity;

    /**
     * Syncs the progress header with the new destination. The destination's label must print as a
     * decimal integer, otherwise parseInt throws NumberFormatException.
     */
    @Override
    public final void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        ActivityLauncher activityLauncher = AiTalkGuidesFlowActivityAiTalk.companion;
        AiTalkGuidesFlowActivityAiTalk aiTalkGuidesFlowActivityAiTalk = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aiTalkGuidesFlowActivityAiTalk, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "nav");
        // The label passes through String.valueOf, so a null label becomes the text "null" and
        // fails to parse. A label of "3" gives step 3.
        int parseInt = Integer.parseInt(String.valueOf(destination.getLabel()));
        // For step 3, for example, the bar is set to 3 and the step text to "3", and then the
        // background image is shown.
        HomeBinding homeBinding = aiTalkGuidesFlowActivityAiTalk.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding);
        ((FlowingWordsProgressBar) homeBinding.talkersContainer).setProgress(parseInt);
        HomeBinding homeBinding2 = aiTalkGuidesFlowActivityAiTalk.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding2);
        ((TextView) homeBinding2.genius).setText("6");
        HomeBinding homeBinding3 = aiTalkGuidesFlowActivityAiTalk.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding3);
        ((TextView) homeBinding3.flContainer).setText(String.valueOf(parseInt));
        // Step 1 hides the image but keeps its space (INVISIBLE), steps 2 to 5 show it, and step 6
        // removes the root layout with GONE. Any other number leaves visibility unchanged, and no
        // case here makes the root layout visible again.
        switch (parseInt) {
            case 1:
                HomeBinding homeBinding4 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding4);
                ((ImageView) homeBinding4.geniusBackground).setVisibility(View.INVISIBLE);
                break;
            case 2:
                HomeBinding homeBinding5 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding5);
                ((ImageView) homeBinding5.geniusBackground).setVisibility(View.VISIBLE);
                break;
            case 3:
                HomeBinding homeBinding6 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding6);
                ((ImageView) homeBinding6.geniusBackground).setVisibility(View.VISIBLE);
                break;
            case 4:
                HomeBinding homeBinding7 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding7);
                ((ImageView) homeBinding7.geniusBackground).setVisibility(View.VISIBLE);
                break;
            case 5:
                HomeBinding homeBinding8 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding8);
                ((ImageView) homeBinding8.geniusBackground).setVisibility(View.VISIBLE);
                break;
            case 6:
                HomeBinding homeBinding9 = aiTalkGuidesFlowActivityAiTalk.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homeBinding9);
                ((LinearLayout) homeBinding9.rootLayout).setVisibility(View.GONE);
                break;
        }
        // The destination's id is stored on the activity after every change, including unknown
        // steps.
        aiTalkGuidesFlowActivityAiTalk.navigationFlowId = destination.getId();
    }

    public ProgressNavListener(AiTalkGuidesFlowActivityAiTalk aiTalkGuidesFlowActivityAiTalk) {
        this.activity = aiTalkGuidesFlowActivityAiTalk;
    }
}
