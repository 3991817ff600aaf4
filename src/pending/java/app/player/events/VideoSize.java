/*
 * Immutable size record made of width, height, unapplied rotation and pixel ratio, with equality
 * over all four fields. The four FIELD_ constants are b0_2.u(0) through b0_2.u(3), computed once
 * when the class loads, one for each field.
 */
package app.player.events;

import p5.b0_2;

public final class VideoSize implements com.google.android.exoplayer2.h_2 {
    public static final String FIELD_HEIGHT;
    public static final String FIELD_PIXEL_RATIO;
    public static final String FIELD_UNAPPLIED_ROTATION;
    public static final String FIELD_WIDTH;
    public final int height;
    public final float pixelRatio;
    public final int unappliedRotation;
    public final int width;

    static {
        FIELD_WIDTH = b0_2.u(0);
        FIELD_HEIGHT = b0_2.u(1);
        FIELD_UNAPPLIED_ROTATION = b0_2.u(2);
        FIELD_PIXEL_RATIO = b0_2.u(3);
    }

    public VideoSize(int width, int height, int unappliedRotation, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotation = unappliedRotation;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize videoSize = (VideoSize) obj;
        // pixelRatio is compared with float ==. A NaN ratio makes a size unequal to a copy of
        // itself, although the identity check above still returns true for the same object.
        return this.width == videoSize.width && this.height == videoSize.height && this.unappliedRotation == videoSize.unappliedRotation && this.pixelRatio == videoSize.pixelRatio;
    }

    @Override
    public final int hashCode() {
        // Example: width 1, height 2, rotation 0 and ratio 1.0f give ((218 × 31 + 2) × 31 + 0) ×
        // 31 = 6496360, plus the raw bits of 1.0f (1065353216), for 1071849576.
        return Float.floatToRawIntBits(this.pixelRatio) + ((((((217 + this.width) * 31) + this.height) * 31) + this.unappliedRotation) * 31);
    }
}
