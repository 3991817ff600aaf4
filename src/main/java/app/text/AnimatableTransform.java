/*
 * Keeps fourteen view references in public fields. The single constructor assigns each parameter
 * to one field, and no code in the class reads, transforms or validates them.
 */
package app.text;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.center.blurview.ShapeBlurView;

/**
 * Fields are typed Object because the view constructor further down stores views in the same
 * slots.
 */
public final class AnimatableTransform {
    public Object anchorPoint;

    public Object position;
    public Object scale;
    @Nullable public Object rotation;
    public Object skew;
    public Object skewAngle;
    @Nullable public Object opacity;
    @Nullable public Object startOpacity;
    @Nullable public Object endOpacity;

    /**
     * Only the constructor sets these five final slots. matrix gets the FrameLayout,
     * rotationMatrix the menu ImageView and matrixValues the ShapeBlurView. skewMatrix and
     * tempMatrix get the top and bottom menu images.
     */
    public final Object matrix;
    @Nullable public final Object rotationMatrix;
    @Nullable public final Object skewMatrix;
    @Nullable public final Object tempMatrix;
    @Nullable public final Object matrixValues;

    /**
     * This instance holds views in the transform slots.
     */
    public AnimatableTransform(FrameLayout frameLayout, ImageView imageMenu, ShapeBlurView shapeBlurView, ImageView imageMenuTop, ImageView imageMenuBottom, TextView tv_bg, LinearLayout yCon, TextView ySlide, FlowingViewHolder textTitle, LinearLayout topToolbar, TextView tvColor, TextView tvStroke, TextView tvFrame, TextView tvScore) {
        // Slots are filled by parameter position, not by field name. For example, position
        // receives ySlide and endOpacity receives the FlowingViewHolder, so a reader must cast
        // each field back to the type stored here.
        this.matrix = frameLayout;
        this.rotationMatrix = imageMenu;
        this.matrixValues = shapeBlurView;
        this.skewMatrix = imageMenuTop;
        this.tempMatrix = imageMenuBottom;
        this.anchorPoint = tv_bg;
        this.skewAngle = yCon;
        this.position = ySlide;
        this.endOpacity = textTitle;
        this.startOpacity = topToolbar;
        this.scale = tvColor;
        this.rotation = tvStroke;
        this.opacity = tvFrame;
        this.skew = tvScore;
    }
}
