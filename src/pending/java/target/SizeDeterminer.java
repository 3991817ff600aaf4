/*
 * Works out a view's usable width and height for image loading, excluding padding. Layout params
 * are tried first, then the measured size, then a screen-size fallback for WRAP_CONTENT. It also
 * holds the callbacks waiting for a size and the single pre-draw listener that ImageViewTarget
 * registers for them. The screen dimension is cached in a static field shared by every instance.
 */
package target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import layout.SizeDeterminerLayoutListener;

public final class SizeDeterminer {
    public static Integer maxDisplayDimension;
    public SizeDeterminerLayoutListener preDrawListener;
    public final View view;
    public final ArrayList waitingCallbacks = new ArrayList();

    public SizeDeterminer(View view2) {
        this.view = view2;
    }

    /**
     * The arguments are measured size, layout-param size and total padding. For example, param 200
     * with padding 20 gives 180. MATCH_PARENT (-1) with a measured 500 and padding 20 gives 480.
     */
    public final int getDimension(int i, int i2, int i3) {
        int i4 = i2 - i3;
        if (i4 > 0) {
            return i4;
        }
        int i5 = i - i3;
        if (i5 > 0) {
            return i5;
        }
        View view2 = this.view;
        // If a layout is pending, the method returns 0 and waits rather than guessing. Only
        // WRAP_CONTENT (-2) falls back to the screen size.
        if (!view2.isLayoutRequested() && i2 == -2) {
            if (Log.isLoggable("ViewTarget", 4)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            Context context = view2.getContext();
            if (maxDisplayDimension == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                com.bumptech.glide.e_2.l(windowManager);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                // The larger screen side is used, so the value does not depend on orientation. It
                // is computed once and never refreshed.
                maxDisplayDimension = Integer.valueOf(Math.max(point.x, point.y));
            }
            return maxDisplayDimension.intValue();
        }
        // 0 means unknown, which makes ImageViewTarget.getSize queue the callback.
        return 0;
    }

    public final int getHeight() {
        int i;
        View view2 = this.view;
        int paddingBottom = view2.getPaddingBottom() + view2.getPaddingTop();
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        // Without layout params the param size is 0, so the measured size decides.
        if (layoutParams != null) {
            i = layoutParams.height;
        } else {
            i = 0;
        }
        return getDimension(view2.getHeight(), i, paddingBottom);
    }

    public final int getWidth() {
        int i;
        View view2 = this.view;
        int paddingRight = view2.getPaddingRight() + view2.getPaddingLeft();
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        if (layoutParams != null) {
            i = layoutParams.width;
        } else {
            i = 0;
        }
        return getDimension(view2.getWidth(), i, paddingRight);
    }
}
