/*
 * Runs a follow-up step when a guide animation ends. Action 0 makes the activity type its welcome
 * text, and any other action starts the guide flow activity. Animation start and repeat are
 * ignored.
 */
package android.talk.ai.aitalk.ui.guides;

import android.view.animation.Animation;

public final class GuideAnimationListener implements Animation.AnimationListener {
    public final int action;
    public final AiTalkGuidesActivityAiTalk activity;

    public GuideAnimationListener(int i, AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk) {
        this.action = i;
        this.activity = aiTalkGuidesActivityAiTalk;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.action;
        AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk = this.activity;
        switch (i) {
            case 0:
                // getClass() on the activity throws a NullPointerException if the activity is
                // null, before the call below runs.
                aiTalkGuidesActivityAiTalk.getClass();
                aiTalkGuidesActivityAiTalk.inputWelcomeString();
                return;
            default:
                // ActivateClickListener passes action 1, so the end of its fade-out lands here.
                AiTalkGuidesFlowActivityAiTalk.companion.start(aiTalkGuidesActivityAiTalk);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
