package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_ai_talk_guides_flow_8, which AiTalkGuidesFlow8ActivityAiTalk finds one by one:
 * the root, the four tip animations, the looping scan animation and the four tip texts.
 */
public final class Flow8LayoutBinding {
    public final LinearLayout root;
    public final LottieAnimationView lavLoading1;
    public final LottieAnimationView lavLoading2;
    public final LottieAnimationView lavLoading3;
    public final LottieAnimationView lavLoading4;
    public final LottieAnimationView lavScann;
    public final TextView tvLoading1;
    public final TextView tvLoading2;
    public final TextView tvLoading3;
    public final TextView tvLoading4;

    public Flow8LayoutBinding(LinearLayout root, LottieAnimationView lavLoading1, LottieAnimationView lavLoading2,
            LottieAnimationView lavLoading3, LottieAnimationView lavLoading4, LottieAnimationView lavScann,
            TextView tvLoading1, TextView tvLoading2, TextView tvLoading3, TextView tvLoading4) {
        this.root = root;
        this.lavLoading1 = lavLoading1;
        this.lavLoading2 = lavLoading2;
        this.lavLoading3 = lavLoading3;
        this.lavLoading4 = lavLoading4;
        this.lavScann = lavScann;
        this.tvLoading1 = tvLoading1;
        this.tvLoading2 = tvLoading2;
        this.tvLoading3 = tvLoading3;
        this.tvLoading4 = tvLoading4;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
