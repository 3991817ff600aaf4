/*
 * Inflates a progress-bar layout into itself and, on each setProgress call, sets the progress
 * image's width to the same fraction of the bar's current width that progress is of maxValue.
 */
package android.talk.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * 进度条，按进度占最大值的比例设置进度图片的宽度
 */
public class FlowingWordsProgressBar extends FrameLayout {

    public int maxValue = 1000;
    public ImageView progressImage;

    public FlowingWordsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.flowing_progress_bar, this);
        View localView = findViewById(IdRes.view_progress);
        View holderView = findViewById(IdRes.view_holder);
        // The shadow layer is only looked up.
        View constraintLayout = findViewById(IdRes.mShadowLayout);
        progressImage = findViewById(IdRes.iv_progress);
    }

    public void setProgress(int progress) {
        ViewGroup.LayoutParams layoutParams = progressImage.getLayoutParams();
        // Example: width 400, progress 250, maxValue 1000 gives 400 × 0.25 = 100 px, and the cast
        // truncates toward zero; before layout, getWidth() is 0, so the image gets width 0.
        layoutParams.width = (int) (getWidth()* ((progress * 1.0f) / maxValue));
        progressImage.setLayoutParams(layoutParams);

        View holderView = findViewById(IdRes.view_holder);
    }

    /**
     * Only later setProgress calls use the new maximum; the image's current width is not
     * recomputed.
     */
    public void setMax(int maxValue) {
        this.maxValue = maxValue;
    }
}
