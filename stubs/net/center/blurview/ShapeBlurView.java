package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ShapeBlurView (com.github.centerzx:ShapeBlurView, not on Maven Central): the app only
 * places it in layouts as a backdrop, so it is a plain frame that draws its layout background.
 */
public class ShapeBlurView extends FrameLayout {
    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
