package common;

import android.animation.ValueAnimator;
import android.talk.ai.chat.flowing.widget.RhythmView;

/**
 * The wave animator's update listener for RhythmView (kind 0, the only kind used). Each frame the
 * phase follows the animated value (0 to 2π over one cycle) and the amplitude, the view's maximum
 * scaled by the last volume given to setPerHeight, fades out as the cycle runs; then the view is
 * redrawn.
 */
public final class CommonDialogClickListener implements ValueAnimator.AnimatorUpdateListener {
    public final RhythmView view;
    public final int kind;

    public CommonDialogClickListener(RhythmView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        RhythmView view = this.view;
        float value = (Float) animation.getAnimatedValue();
        view.phase = value;
        // Example: perHeight 0.5 halfway through the cycle gives a quarter of maxAmplitude.
        view.amplitudeScale = view.maxAmplitude * view.perHeight * (1 - value / (2 * Math.PI));
        view.invalidate();
    }
}
