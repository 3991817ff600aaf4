/*
 * Shows the ninth guide step. onCreate inflates the layout, binds its views by id and sets a level
 * label from the user's guide score level. A tap on the start block goes through a ClickDispatcher
 * with code 6, and pressing back replays that tap, so both share one path. The activity listens on
 * the default EventBus from onCreate until onDestroy and closes itself when a FinishGuideEvent is
 * posted.
 */
package android.talk.ai.aitalk.ui.guides;

import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.Flow9Binding;

import launcher.ActivityLauncher;

import guide.FinishGuideEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import net.center.blurview.ShapeBlurView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AiTalkGuidesFlow9ActivityAiTalk extends GeniusBaseActivity {
    public static final ActivityLauncher companion = new ActivityLauncher(6, 0);
    /**
     * Holds the bound views from onCreate until onDestroy clears it. Reading it after onDestroy
     * fails the not-null checks.
     */
    public Flow9Binding binding;

    @Override
    public final void onBackPressed() {
        // The base back handling runs first, then the simulated tap runs the start block's
        // listener, so one press does both.
        super.onBackPressed();
        Flow9Binding flow9Binding = this.binding;
        Intrinsics.checkNotNull(flow9Binding);
        ((RelativeLayout) flow9Binding.rlStart).performClick();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this, false);
        // Inflated without a parent. The root only reaches setContentView once every required
        // child has been found.
        View inflate = getLayoutInflater().inflate(LayoutRes.fragment_ai_talk_guides_flow_9, null, false);
        // i always holds the id being looked up. When a lookup returns null, control drops out of
        // the nested checks and the exception at the end names that exact resource.
        int i = IdRes.blurview4;
        // Every view is required. The checks run in this order and stop at the first missing one.
        ShapeBlurView shapeBlurView = (ShapeBlurView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (shapeBlurView != null) {
            i = IdRes.cl_get;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (constraintLayout != null) {
                i = IdRes.iv_bg;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = IdRes.ll_1000;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout != null) {
                        i = IdRes.ll_24;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                        if (linearLayout2 != null) {
                            i = IdRes.ll_30000;
                            LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                            if (linearLayout3 != null) {
                                i = IdRes.ll_8000;
                                LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                if (linearLayout4 != null) {
                                    i = IdRes.ll_plan;
                                    LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                    if (linearLayout5 != null) {
                                        i = IdRes.rl_start;
                                        RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                        if (relativeLayout != null) {
                                            i = IdRes.tv_get;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                            if (textView != null) {
                                                i = IdRes.tv_level;
                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                if (textView2 != null) {
                                                    i = IdRes.tv_plan;
                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                    if (textView3 != null) {
                                                        // The root, cast to ConstraintLayout, and all twelve
                                                        // children go into the binding in the order they
                                                        // were found.
                                                        Flow9Binding flow9Binding2 = new Flow9Binding((ConstraintLayout) inflate, shapeBlurView, constraintLayout, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, relativeLayout, textView, textView2, textView3);
                                                        this.binding = flow9Binding2;
                                                        setContentView((ConstraintLayout) flow9Binding2.root);
                                                        // Registration comes after the binding is stored,
                                                        // and onDestroy unregisters. The default bus holds
                                                        // registered subscribers, so skipping that step
                                                        // would keep the activity receiving events after it
                                                        // is gone.
                                                        EventBus.getDefault().register(this);
                                                        // The checks test for a substring, in the order 1,
                                                        // 2, 3. A value holding several digits, such as
                                                        // "21", takes the first match, here the beginner
                                                        // label. A value with none of these digits gets the
                                                        // not-yet-rated label.
                                                        String aITalkUserGuideScoreLevel = AiTalkAppInfo.INSTANCE.getAITalkUserGuideScoreLevel();
                                                        if (StringsKt.contains(aITalkUserGuideScoreLevel, "1", false)) {
                                                            Flow9Binding flow9Binding3 = this.binding;
                                                            Intrinsics.checkNotNull(flow9Binding3);
                                                            ((TextView) flow9Binding3.tvLevel).setText("初级");
                                                        } else if (StringsKt.contains(aITalkUserGuideScoreLevel, "2", false)) {
                                                            Flow9Binding flow9Binding4 = this.binding;
                                                            Intrinsics.checkNotNull(flow9Binding4);
                                                            ((TextView) flow9Binding4.tvLevel).setText("中级");
                                                        } else if (StringsKt.contains(aITalkUserGuideScoreLevel, "3", false)) {
                                                            Flow9Binding flow9Binding5 = this.binding;
                                                            Intrinsics.checkNotNull(flow9Binding5);
                                                            ((TextView) flow9Binding5.tvLevel).setText("高级");
                                                        } else {
                                                            Flow9Binding flow9Binding6 = this.binding;
                                                            Intrinsics.checkNotNull(flow9Binding6);
                                                            ((TextView) flow9Binding6.tvLevel).setText("待评定");
                                                        }
                                                        Flow9Binding flow9Binding7 = this.binding;
                                                        Intrinsics.checkNotNull(flow9Binding7);
                                                        ((RelativeLayout) flow9Binding7.rlStart).setOnClickListener(new ClickDispatcher(this, 6));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. getResourceName turns the id left in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping the binding releases the view tree. Any later read of binding, for example in
        // onBackPressed, would fail the not-null check.
        this.binding = null;
    }

    @Subscribe
    public final void onEventFinishGuide(FinishGuideEvent finishGuideEvent) {
        Intrinsics.checkNotNullParameter(finishGuideEvent, "finishGuideEvent");
        // Any posted FinishGuideEvent closes this step, whatever the event holds.
        finish();
    }
}
