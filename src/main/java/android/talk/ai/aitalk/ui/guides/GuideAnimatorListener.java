/*
 * Receives the Animator callbacks for each intro stage built by GuideAnimationRunnable and moves
 * the sequence forward. onAnimationStart makes the animated view visible as its fade begins, or
 * for kind 3 swaps in the third tip. onAnimationEnd posts the next GuideAnimationRunnable stage to
 * the main thread after a fixed delay. Each kind stands for one transition, so every runnable
 * creates a fresh listener whose kind names its successor. The cancel and repeat callbacks only
 * check their argument.
 */
package android.talk.ai.aitalk.ui.guides;

import android.animation.Animator;
import android.talk.ai.res.AppStringResources;
import android.talk.ai.res.DimenRes;
import android.talk.ai.base.utils.AppContextUtils;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.FlowingViewHolder;

/** Chains the guide page animation steps; {@code kind} selects the step. */
public final class GuideAnimatorListener implements Animator.AnimatorListener {
    /**
     * Transition selector: 0 to 3 each post one specific next stage, and any other value posts
     * nothing and shows the image at start.
     */
    public final int kind;
    /**
     * Fragment whose binding holds the views changed here; it is passed on to every runnable this
     * listener posts.
     */
    public final AiTalkGuidesFlow6Fragment fragment;

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancelling has no extra effect here. A cancelled Animator still reports onAnimationEnd
        // afterwards, so the next stage is posted just as if the animation had finished.
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // After the tip text fades out, a 100 ms pause comes before stage 2 fades it back
                // in.
                AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(fragment, 2), 100L);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // The first two tips stay on screen for 2000 ms before stage 3 fades them out.
                AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(fragment, 3), 2000L);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // 800 ms after the menu frame settles, stage 4 fades in the first tips.
                AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(fragment, 4), 800L);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // The third tip stays for 2000 ms before stage 5 fades and zooms the whole layout.
                AppContextUtils.postToMainDelayed(new GuideAnimationRunnable(fragment, 5), 2000L);
                return;
            default:
                // The default kind belongs to the image fade, and no stage follows it.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // Kinds 0 and 1 both show the tip text. For kind 0 the text is already visible
                // from the earlier fade-in, so the call changes nothing there.
                FlowingViewHolder flowingViewHolder = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder);
                ((TextView) flowingViewHolder.callback).setVisibility(View.VISIBLE);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                FlowingViewHolder flowingViewHolder2 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder2);
                ((TextView) flowingViewHolder2.callback).setVisibility(View.VISIBLE);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // Shows the menu frame that stage 0 fades and slides into place.
                FlowingViewHolder flowingViewHolder3 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder3);
                ((FrameLayout) flowingViewHolder3.menuMap).setVisibility(View.VISIBLE);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // The third tip replaces the text as it begins to fade in, so the swap is never
                // seen at full opacity. Nothing changes when getActivity() is null.
                if (fragment.getActivity() != null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    String l = fragment.getString(AppStringResources.guide_6_tip_3);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(l, "getString(R.string.guide_6_tip_3)");
                    spannableStringBuilder.append(fragment.createSizedText(DimenRes.talk_text_size_20, l));
                    FlowingViewHolder flowingViewHolder4 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder4);
                    ((TextView) flowingViewHolder4.callback).setText(spannableStringBuilder);
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                // Shows the image as stage 1's one-second fade begins.
                FlowingViewHolder flowingViewHolder5 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder5);
                ((ImageView) flowingViewHolder5.listener).setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Kind and fragment are fixed at construction, and each animator gets its own listener.
     */
    public GuideAnimatorListener(AiTalkGuidesFlow6Fragment aiTalkGuidesFlow6Fragment, int i) {
        this.kind = i;
        this.fragment = aiTalkGuidesFlow6Fragment;
    }
}
