/*
 * Handles the tap that activates the device on the guide screen. It calls the activation manager,
 * then fades out and enlarges the activity's nameView container. The end of that animation goes to
 * GuideAnimationListener with action 1, which starts the guide flow activity.
 */
package android.talk.ai.aitalk.ui.guides;

import android.talk.ai.data.manager.GeniusActivateManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.ChatItemHolder;

import launcher.ActivityLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateClickListener implements View.OnClickListener {
    public final int pivotX;
    public final AiTalkGuidesActivityAiTalk activity;

    public ActivateClickListener(int i, AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk) {
        this.pivotX = i;
        this.activity = aiTalkGuidesActivityAiTalk;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher companion = AiTalkGuidesActivityAiTalk.launcher;
        AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk = this.activity;
        Intrinsics.checkNotNullParameter(aiTalkGuidesActivityAiTalk, "this$0");
        GeniusActivateManager.INSTANCE.deviceActivate();
        AnimationSet animationSet = new AnimationSet(false);
        // The scale runs from 1.0 to 1.2 on both axes around an absolute pivot. The x pivot is
        // halved with integer division first, so pivotX 1081 gives 540, and the y pivot is fixed
        // at 400 pixels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, this.pivotX / 2, 400.0f);
        animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(500L);
        // Keeps the final frame, so after the 500 ms run the view stays invisible and enlarged
        // instead of snapping back.
        animationSet.setFillAfter(true);
        ChatItemHolder chatItemHolder = aiTalkGuidesActivityAiTalk.binding;
        Intrinsics.checkNotNull(chatItemHolder);
        ((ConstraintLayout) chatItemHolder.nameView).startAnimation(animationSet);
        // The listener is set after startAnimation but still gets the end callback, because the
        // animation only advances on later frames.
        animationSet.setAnimationListener(new GuideAnimationListener(1, aiTalkGuidesActivityAiTalk));
    }
}
