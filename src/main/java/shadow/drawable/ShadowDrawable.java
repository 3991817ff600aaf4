/*
 * Base drawable for shadows with a helper that scales a shadow offset.
 */
package shadow.drawable;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {

    public static final double COS_45 = Math.cos(Math.toRadians(45.0));
    public static final int defaultFlags = 0x0;

    /**
     * Example: offset 4 gives 6; with cosAngle true and angleRad 2, about 0.59 more is added.
     */
    public static float scaledOffset(float offset, float angleRad, boolean cosAngle) {
        if (cosAngle) {
            return (float) ((1.0 - COS_45) * angleRad + offset * 1.5f);
        }
        return offset * 1.5f;
    }

}
