/*
 * Runs a guide loading screen that the back key cannot leave. onCreate binds five Lottie views and
 * four text views, starts a looping scan animation and shows the tip for the current tipStep. The
 * activity closes when a FinishGuideEvent arrives through EventBus. showTip picks the text view
 * and animation for steps 1 to 4, setStyledTip renders the tip white and bold, and playLottie
 * starts the animation with a FadeAnimatorListener attached. The EventBus registration in onCreate
 * is undone in onDestroy, which also drops the binding.
 */
package android.talk.ai.aitalk.ui.guides;

import android.graphics.Typeface;
import android.os.Bundle;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import android.talk.ai.chat.chatting.views.FadeAnimatorListener;
import android.talk.ai.base.utils.AppUtils;
import android.talk.ai.res.AppStringResources;
import android.talk.ai.res.ColorRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;

import layouts.Flow8LayoutBinding;

import guide.FinishGuideEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import launcher.ActivityLauncher;

public final class AiTalkGuidesFlow8ActivityAiTalk extends GeniusBaseActivity {

    /**
     * This selects which of the four tips showTip renders. It starts at 1, and this class only
     * reads it, so showing a later tip means setting it before calling showTip again.
     */
    public int tipStep = 1;
    public Flow8LayoutBinding binding;
    public static final ActivityLauncher loadingConfig = new ActivityLauncher(3, 0);

    /**
     * 播放动画，并添加动画监听器。
     */
    public final void playLottie(LottieAnimationView lavGuide) {
        // Playback starts before the listener is attached. Each call adds one more
        // FadeAnimatorListener, so calling this twice for the same view leaves two listeners on
        // it.
        lavGuide.playAnimation();
        FadeAnimatorListener fadeOutListener = new FadeAnimatorListener(this, 2);
        lavGuide.addAnimatorListener(fadeOutListener);
    }

    /**
     * 根据不同的进度值显示相应的提示信息和动画。
     */
    public final void showTip() {

        TextView tipView;

        // Values 1 to 4 each map to one text view and one animation; any other value matches no
        // case and shows nothing.
        switch (tipStep) {
            case 1:
                // 获取资源字符串
                String tipText1 = getString(AppStringResources.guide_8_tip_1);

                tipView = (TextView) binding.tvLoading1;
                // 设置颜色
                setStyledTip(tipText1, tipView);
                // 播放动画
                LottieAnimationView lavLoading1 = binding.lavLoading1;
                playLottie(lavLoading1);
                // The break keeps step 1 from falling through and also showing the later tips;
                // case 4 needs none because it is last.
                break;
            case 2:
                // 获取资源字符串
                String tipText2 = getString(AppStringResources.guide_8_tip_2);

                tipView = (TextView) binding.tvLoading2;
                // 设置颜色
                setStyledTip(tipText2, tipView);
                // 播放动画
                LottieAnimationView lavLoading2 = (LottieAnimationView) binding.lavLoading2;
                playLottie(lavLoading2);
                break;
            case 3:
                String tipText3 = getString(AppStringResources.guide_8_tip_3);

                tipView = (TextView) binding.tvLoading3;
                // 设置颜色
                setStyledTip(tipText3, tipView);
                // 播放动画
                LottieAnimationView lavLoading3 = (LottieAnimationView) binding.lavLoading3;
                playLottie(lavLoading3);
                break;
            case 4:
                String tipText4 = getString(AppStringResources.guide_8_tip_4);

                tipView = (TextView) binding.tvLoading4;
                // 设置颜色
                setStyledTip(tipText4, tipView);
                // 播放动画
                LottieAnimationView lavLoading4 = (LottieAnimationView) binding.lavLoading4;
                playLottie(lavLoading4);
        }
    }

    /**
     * 设置带有颜色的提示文字。
     */
    public final void setStyledTip(String tipString, TextView targetView) {
        // The builder holds only the one styled string, and setText receives it as a CharSequence,
        // so the spans are kept.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 整段文字变为白色并加粗
        int colorId = ColorRes.white;

        SpannableString spannableTip = new SpannableString(tipString);

        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(colorId));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // Both spans cover every character, so an empty tip gets zero-length spans and blank text.
        spannableTip.setSpan(whiteSpan, 0, tipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTip.setSpan(boldSpan, 0, tipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableTip);

        targetView.setText(builder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this, false);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated without a parent; setContentView below is what attaches its root.
        View viewRoot = inflater.inflate(LayoutRes.fragment_ai_talk_guides_flow_8, null, false);
        int loading1 = IdRes.lav_loading_1;
        // The nine required views are looked up in turn. When one is missing, the else branches
        // copy its ID into loading1 so the exception names that view.
        LottieAnimationView lavLoading1 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, loading1);
        if (lavLoading1 != null) {
            int loading2 = IdRes.lav_loading_2;
            LottieAnimationView lavLoading2 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, loading2);
            if (lavLoading2 != null) {
                int loading3 = IdRes.lav_loading_3;
                LottieAnimationView lavLoading3 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, loading3);
                if (lavLoading3 != null) {
                    int loading4 = IdRes.lav_loading_4;
                    LottieAnimationView lavLoading4 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, loading4);
                    if (lavLoading4 != null) {
                        int scann = IdRes.lav_scann;
                        LottieAnimationView lavScann = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, scann);
                        if (lavScann != null) {
                            int tipLoading1 = IdRes.tv_loading_1;
                            TextView tvLoading1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, tipLoading1);
                            if (tvLoading1 != null) {
                                int tipLoading2 = IdRes.tv_loading_2;
                                TextView tvLoading2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, tipLoading2);
                                if (tvLoading2 != null) {
                                    int tipLoading3 = IdRes.tv_loading_3;
                                    TextView tvLoading3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, tipLoading3);
                                    if (tvLoading3 != null) {
                                        int tipLoading4 = IdRes.tv_loading_4;
                                        TextView tvLoading4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, tipLoading4);
                                        if (tvLoading4 != null) {
                                            binding = new Flow8LayoutBinding((LinearLayout) viewRoot, lavLoading1,
                                                    lavLoading2, lavLoading3, lavLoading4, lavScann, tvLoading1,
                                                    tvLoading2, tvLoading3, tvLoading4);
                                            // The content is set before registering with EventBus,
                                            // so a FinishGuideEvent can only reach this activity
                                            // after its views exist.
                                            setContentView((LinearLayout) binding.root);
                                            EventBus.getDefault().register(this);
                                            ((LottieAnimationView) binding.lavScann).playAnimation();
                                            ((LottieAnimationView) binding.lavScann).setRepeatCount(-1);
                                            // This shows the first tip, because tipStep is still 1
                                            // here.
                                            showTip();
                                            return;
                                        }
                                        loading1 = tipLoading4;
                                    } else {
                                        loading1 = tipLoading3;
                                    }
                                } else {
                                    loading1 = tipLoading2;
                                }
                            } else {
                                loading1 = tipLoading1;
                            }
                        } else {
                            loading1 = scann;
                        }
                    } else {
                        loading1 = loading4;
                    }
                } else {
                    loading1 = loading3;
                }
            } else {
                loading1 = loading2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(loading1)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate; without it, EventBus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    @Subscribe
    public final void onEventFinishGuide(FinishGuideEvent finishGuideEvent) {
        finish();
    }

    @Override
    public final void onBackPressed() {
        // 引导加载期间屏蔽返回键
    }
}
