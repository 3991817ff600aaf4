/*
 * Layout parameters for a drawer container's children, adding a gravity read from XML and two
 * per-child state fields.
 */
package drawer.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;


public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity = 0x0;
    public float onScreen;
    public int openState;

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:layout_gravity and defaults to 0 when it is absent; recycle returns the
        // TypedArray and must come after the read.
        TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        gravity = arr.getInt(0, 0);
        arr.recycle();
    }

    public DrawerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    /**
     * Copies margins, size and gravity; onScreen and openState start at their defaults.
     */
    public DrawerLayoutParams(DrawerLayoutParams source) {
        super(source);
        gravity = source.gravity;
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
