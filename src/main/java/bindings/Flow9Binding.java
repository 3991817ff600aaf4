package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.center.blurview.ShapeBlurView;

/**
 * Views of fragment_ai_talk_guides_flow_9, which AiTalkGuidesFlow9ActivityAiTalk finds one by one,
 * in the order of its constructor.
 */
public final class Flow9Binding {
    public final ConstraintLayout root;
    public final ShapeBlurView blurview4;
    public final ConstraintLayout clGet;
    public final ImageView ivBg;
    public final LinearLayout ll1000;
    public final LinearLayout ll24;
    public final LinearLayout ll30000;
    public final LinearLayout ll8000;
    public final LinearLayout llPlan;
    public final RelativeLayout rlStart;
    public final TextView tvGet;
    public final TextView tvLevel;
    public final TextView tvPlan;

    public Flow9Binding(ConstraintLayout root, ShapeBlurView blurview4, ConstraintLayout clGet, ImageView ivBg,
            LinearLayout ll1000, LinearLayout ll24, LinearLayout ll30000, LinearLayout ll8000, LinearLayout llPlan,
            RelativeLayout rlStart, TextView tvGet, TextView tvLevel, TextView tvPlan) {
        this.root = root;
        this.blurview4 = blurview4;
        this.clGet = clGet;
        this.ivBg = ivBg;
        this.ll1000 = ll1000;
        this.ll24 = ll24;
        this.ll30000 = ll30000;
        this.ll8000 = ll8000;
        this.llPlan = llPlan;
        this.rlStart = rlStart;
        this.tvGet = tvGet;
        this.tvLevel = tvLevel;
        this.tvPlan = tvPlan;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
