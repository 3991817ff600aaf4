/*
 * Applies a side effect when a view's scale animation starts or ends, chosen by animationType.
 * Type 0 makes the target visible as the animation starts, and type 1 hides it once the animation
 * ends. Any other type treats the target as the guide flow activity and advances its tip step when
 * the animation ends.
 */
package android.talk.ai.chat.chatting.views;

import android.animation.Animator;
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow8ActivityAiTalk;
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow9ActivityAiTalk;
import android.view.KeyEvent;
import android.view.View;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class FadeAnimatorListener implements Animator.AnimatorListener {
    public final int animationType;
    /**
     * Typed as KeyEvent.Callback so that one field can hold either a View or the guide activity;
     * each case casts it to the type it needs.
     */
    public final KeyEvent.Callback target;

    public FadeAnimatorListener(KeyEvent.Callback view, int animationType) {
        this.animationType = animationType;
        this.target = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        KeyEvent.Callback view = target;
        switch (animationType) {
            case 0:
                return;
            case 1:
                ((View) view).setVisibility(View.GONE);
                return;
            default:
                // Example: tipStep 3 becomes 4 and the next tip is shown. tipStep 4 becomes 5,
                // which passes the limit of 4, so the activity finishes and the ninth guide flow
                // starts.
                AiTalkGuidesFlow8ActivityAiTalk this$0 = (AiTalkGuidesFlow8ActivityAiTalk) view;
                int i = this$0.tipStep + 1;
                this$0.tipStep = i;
                if (i > 4) {
                    this$0.finish();
                    AiTalkGuidesFlow9ActivityAiTalk.companion.start(this$0);
                } else {
                    this$0.showTip();
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        KeyEvent.Callback view = target;
        switch (animationType) {
            case 0:
                ((View) view).setVisibility(View.VISIBLE);
                return;
            case 1:
                return;
            default:
        }
    }
}
