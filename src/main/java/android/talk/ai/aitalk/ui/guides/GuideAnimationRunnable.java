/*
 * Builds and starts one stage of the final guide page's intro animation on the fragment's views,
 * with kind choosing the stage. Each animated stage attaches a GuideAnimatorListener whose end
 * callback posts the next GuideAnimationRunnable after a delay, so control passes back and forth
 * between the two classes. Stage 0 reveals the menu frame, stage 4 fades the tip text in, stage 3
 * fades it out, stage 2 fades it back in with new text, and stage 5 fades and zooms the whole
 * layout before handing off to NavAnimationEndListener. Kind 1 separately fades in the image, and
 * its listener posts nothing further. Every stage reads fragment.binding, so the binding must
 * still be set when a posted stage runs.
 */
package android.talk.ai.aitalk.ui.guides;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.talk.ai.res.AppStringResources;
import android.talk.ai.res.DimenRes;
import android.talk.ai.base.MyApplication;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.FlowingViewHolder;

/** Runs one step of the guide page animation sequence, chosen by {@code kind}. */
public final class GuideAnimationRunnable implements Runnable {
    /**
     * Stage selector: 0 to 4 pick the matching case, and any other value runs the final
     * fade-and-zoom stage.
     */
    public final int kind;
    /**
     * Fragment whose binding views are animated; its attachment is checked each time a stage runs,
     * because stages run later from a delayed post.
     */
    public final AiTalkGuidesFlow6Fragment fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = AiTalkGuidesFlow6Fragment.initialStep;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When isAdded() is false, or getActivity() is null in the steps that check it,
                // no animator starts, so no listener fires and the chain stops here.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    // The first two tips are joined with a newline into one styled string: the
                    // nickname tip at talk_text_size_22 and the study-time tip at
                    // talk_text_size_20.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    AiTalkAppInfo aiTalkAppInfo = AiTalkAppInfo.INSTANCE;
                    String string = fragment.getResources().getString(AppStringResources.guide_6_tip_1, aiTalkAppInfo.getAITalkUserInputNickName());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.guide\u2026ITalkUserInputNickName())");
                    spannableStringBuilder.append(fragment.createSizedText(DimenRes.talk_text_size_22, string)).append("\n");
                    // The study time comes from AiTalkAppInfo, which the number picker handler in
                    // DispatchListener updates with setUserStudyTime.
                    String string2 = fragment.getResources().getString(AppStringResources.guide_6_tip_2, Integer.valueOf(aiTalkAppInfo.getUserStudyTime()));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026yTime()\n                )");
                    spannableStringBuilder.append(fragment.createSizedText(DimenRes.talk_text_size_20, string2));
                    FlowingViewHolder flowingViewHolder = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder);
                    ((TextView) flowingViewHolder.callback).setText(spannableStringBuilder);
                    // The tip text is hidden here and only made visible by a later listener's
                    // onAnimationStart, so it does not show before its own fade-in.
                    FlowingViewHolder flowingViewHolder2 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder2);
                    ((TextView) flowingViewHolder2.callback).setVisibility(View.INVISIBLE);
                    Context currentActivity2 = MyApplication.instance.currentActivity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentActivity2, "getCurrentActivity()");
                    // Converts 10 dp to whole pixels with rounding. At density 2.75 this gives
                    // 27.5 + 0.5 = 28.0, so 28; at density 3 it gives 30.5, truncated to 30. The
                    // frame rises by this distance as it fades in.
                    int dpToPx = (int) (currentActivity2.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
                    FlowingViewHolder flowingViewHolder3 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder3);
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat((FrameLayout) flowingViewHolder3.menuMap, "alpha", 0.0f, 1.0f);
                    FlowingViewHolder flowingViewHolder4 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder4);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat((FrameLayout) flowingViewHolder4.menuMap, "translationY", dpToPx, 0.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The set's 300 ms duration is applied to both child animators, so the fade
                    // and the slide finish together.
                    animatorSet.setDuration(300L);
                    animatorSet.playTogether(ofFloat, ofFloat2);
                    // Listener kind 2 makes the frame visible when the set starts and posts stage
                    // 4 800 ms after it ends.
                    animatorSet.addListener(new GuideAnimatorListener(fragment, 2));
                    animatorSet.start();
                    return;
                }
                return;
            case 1:
                int i2 = AiTalkGuidesFlow6Fragment.initialStep;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    FlowingViewHolder flowingViewHolder5 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder5);
                    // Fades in the ImageView held in the binding's listener field over one second.
                    // Listener kind 4 shows it at start and does nothing at the end, so this
                    // branch posts no further stage.
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat((ImageView) flowingViewHolder5.listener, "alpha", 0.0f, 1.0f);
                    ofFloat3.setDuration(1000L);
                    ofFloat3.addListener(new GuideAnimatorListener(fragment, 4));
                    ofFloat3.start();
                    return;
                }
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // From here on, stages check only isAdded() and not getActivity().
                if (fragment.isAdded()) {
                    Context currentActivity3 = MyApplication.instance.currentActivity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentActivity3, "getCurrentActivity()");
                    int dpToPx2 = (int) (currentActivity3.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
                    FlowingViewHolder flowingViewHolder6 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder6);
                    // Stage 2 repeats stage 4's fade and rise on the tip text. Listener kind 3
                    // swaps in the third tip as the fade starts and posts stage 5 2000 ms after it
                    // ends.
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat((TextView) flowingViewHolder6.callback, "alpha", 0.0f, 1.0f);
                    FlowingViewHolder flowingViewHolder7 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder7);
                    ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat((TextView) flowingViewHolder7.callback, "translationY", dpToPx2, 0.0f);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.setDuration(300L);
                    animatorSet2.playTogether(ofFloat4, ofFloat5);
                    animatorSet2.addListener(new GuideAnimatorListener(fragment, 3));
                    animatorSet2.start();
                    return;
                }
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded()) {
                    Context currentActivity4 = MyApplication.instance.currentActivity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentActivity4, "getCurrentActivity()");
                    int dpToPx3 = (int) (currentActivity4.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
                    FlowingViewHolder flowingViewHolder8 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder8);
                    // Stage 3 reverses the motion: the text fades out while moving up by the same
                    // 10 dp, so it ends 10 dp above its resting position. Listener kind 0 then
                    // posts stage 2 after 100 ms.
                    ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat((TextView) flowingViewHolder8.callback, "alpha", 1.0f, 0.0f);
                    FlowingViewHolder flowingViewHolder9 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder9);
                    ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat((TextView) flowingViewHolder9.callback, "translationY", 0.0f, -dpToPx3);
                    AnimatorSet animatorSet3 = new AnimatorSet();
                    animatorSet3.setDuration(300L);
                    animatorSet3.playTogether(ofFloat6, ofFloat7);
                    animatorSet3.addListener(new GuideAnimatorListener(fragment, 0));
                    animatorSet3.start();
                    return;
                }
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded()) {
                    Context currentActivity5 = MyApplication.instance.currentActivity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentActivity5, "getCurrentActivity()");
                    int dpToPx4 = (int) (currentActivity5.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
                    FlowingViewHolder flowingViewHolder10 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder10);
                    // First fade-in of the tip text, rising 10 dp into place. Listener kind 1
                    // makes the text visible as the fade starts and posts stage 3 2000 ms after it
                    // ends, which keeps the first tips readable for two seconds.
                    ObjectAnimator ofFloat8 = ObjectAnimator.ofFloat((TextView) flowingViewHolder10.callback, "alpha", 0.0f, 1.0f);
                    FlowingViewHolder flowingViewHolder11 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder11);
                    ObjectAnimator ofFloat9 = ObjectAnimator.ofFloat((TextView) flowingViewHolder11.callback, "translationY", dpToPx4, 0.0f);
                    AnimatorSet animatorSet4 = new AnimatorSet();
                    animatorSet4.setDuration(300L);
                    animatorSet4.playTogether(ofFloat8, ofFloat9);
                    animatorSet4.addListener(new GuideAnimatorListener(fragment, 1));
                    animatorSet4.start();
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded()) {
                    // The false argument lets the alpha and scale animations keep their own
                    // interpolators rather than sharing the set's.
                    AnimationSet animationSet = new AnimationSet(false);
                    Context currentActivity6 = MyApplication.instance.currentActivity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentActivity6, "getCurrentActivity()");
                    Object systemService = currentActivity6.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // If the window service or its default display is null, the metrics stay at
                    // zero. widthPixels is then 0 and the zoom pivots at the left edge.
                    if (windowManager != null) {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        if (defaultDisplay != null) {
                            defaultDisplay.getMetrics(displayMetrics);
                        }
                    }
                    int i3 = displayMetrics.widthPixels;
                    // Scales from 1 to 1.2 on both axes about an absolute pivot at half the screen
                    // width and 400 px down. On a 1080 px wide screen the pivot is (540, 400).
                    // Integer division drops the odd pixel when the width is odd.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, i3 / 2, 400.0f);
                    animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.setDuration(300L);
                    // setFillAfter keeps the layout faded out and enlarged once the 300 ms run
                    // ends, so it does not snap back before navigation.
                    animationSet.setFillAfter(true);
                    FlowingViewHolder flowingViewHolder12 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(flowingViewHolder12);
                    ((ConstraintLayout) flowingViewHolder12.activity).startAnimation(animationSet);
                    // From this point the fade-and-zoom callbacks go to NavAnimationEndListener
                    // instead of the GuideAnimatorListener chain.
                    animationSet.setAnimationListener(new NavAnimationEndListener(fragment));
                    return;
                }
                return;
        }
    }

    /**
     * Only stores the stage and the fragment. Nothing happens until run() is called, as it is when
     * GuideAnimatorListener posts a stage through AppContextUtils.postToMainDelayed.
     */
    public GuideAnimationRunnable(AiTalkGuidesFlow6Fragment aiTalkGuidesFlow6Fragment, int i) {
        this.kind = i;
        this.fragment = aiTalkGuidesFlow6Fragment;
    }
}
