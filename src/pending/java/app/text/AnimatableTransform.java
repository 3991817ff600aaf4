package app.text;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import keyframe.AnimatableKeyframes;
import keyframe.AnimationListener;
import keyframe.AnimationValue;
import keyframe.KeyframeValue;
import keyframe.ShapeGroupAnimatable;
import layer.AnimationContext;
import values.FloatKeyframe;
import values.ScaleValue;

import com.airbnb.lottie.z_2;
import com.google.common.reflect.w_2;

import java.util.Collections;

import net.center.blurview.ShapeBlurView;

/**
 * Holds the animated parts of a layer transform and composes them into one reused Matrix. Fields
 * are typed Object because the view constructor further down stores views in the same slots.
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
     * getMatrix and getMatrixAtProgress both reset and return this same instance, so a caller that
     * keeps a result must copy it before the next call.
     */
    public final Object matrix;
    @Nullable public final Object rotationMatrix;
    @Nullable public final Object skewMatrix;
    @Nullable public final Object tempMatrix;
    @Nullable public final Object matrixValues;

    public AnimatableTransform(app.animation.value.AnimatableTransform animatableTransform) {
        this.matrix = new Matrix();
        this.anchorPoint = animatableTransform.anchorPoint == null ? null : animatableTransform.anchorPoint.createValue();
        this.position = animatableTransform.position == null ? null : animatableTransform.position.createValue();
        this.scale = animatableTransform.scale == null ? null : animatableTransform.scale.a();
        this.rotation =
                animatableTransform.rotation == null ? null : animatableTransform.rotation.createValue();

        this.skew = animatableTransform.skew == null ? null : (AnimatableKeyframes) animatableTransform.skew.createValue();
        // The three scratch matrices and the nine-float buffer are allocated only when skew exists
        // at construction, so transforms without skew allocate nothing extra here.
        if (skew != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            tempMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            tempMatrix = null;
            matrixValues = null;
        }
        this.skewAngle =
                animatableTransform.skewAngle == null ? null : (AnimatableKeyframes) animatableTransform.skewAngle.createValue();

        if (animatableTransform.opacity != null) {
            this.opacity = animatableTransform.opacity.a();
        }
        if (animatableTransform.startOpacity != null) {
            this.startOpacity = animatableTransform.startOpacity.createValue();
        }
        if (animatableTransform.endOpacity != null) {
            this.endOpacity = animatableTransform.endOpacity.createValue();
        }
    }

    /**
     * Every property is handed to the context, including those left null.
     */
    public final void addAnimations(AnimationContext animationContext) {
        animationContext.addAnimation((AnimationValue) opacity);
        animationContext.addAnimation((AnimationValue) startOpacity);
        animationContext.addAnimation((AnimationValue) endOpacity);
        animationContext.addAnimation((AnimationValue) anchorPoint);
        animationContext.addAnimation((AnimationValue) position);
        animationContext.addAnimation((AnimationValue) scale);
        animationContext.addAnimation((AnimationValue) rotation);
        animationContext.addAnimation((AnimatableKeyframes) skew);
        animationContext.addAnimation((AnimatableKeyframes) skewAngle);
    }

    /**
     * Unlike addAnimations, properties that are null are skipped here.
     */
    public final void addUpdateListeners(AnimationListener listener) {
        if (opacity != null) {
            ((AnimationValue) opacity).addUpdateListener(listener);
        }
        if (startOpacity != null) {
            ((AnimationValue) startOpacity).addUpdateListener(listener);
        }
        if (endOpacity != null) {
            ((AnimationValue) endOpacity).addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            ((AnimationValue) anchorPoint).addUpdateListener(listener);
        }
        if (position != null) {
            ((AnimationValue) position).addUpdateListener(listener);
        }
        if (scale != null) {
            ((AnimationValue) scale).addUpdateListener(listener);
        }
        if (rotation != null) {
            ((AnimationValue) rotation).addUpdateListener(listener);
        }
        if (skew != null) {
            ((AnimatableKeyframes) skew).addUpdateListener(listener);
        }
        if (skewAngle != null) {
            ((AnimatableKeyframes) skewAngle).addUpdateListener(listener);
        }
    }

    /**
     * Returns true when property is a transform key handled here. A missing property is created as
     * a KeyframeValue around the callback with a neutral start value (origin, default ScaleValue,
     * rotation 0, opacity 100). An existing property only has its callback swapped.
     */
    public final boolean setValueCallback(w_2 callback, Object property) {
        if (property == z_2.f) {
            if (anchorPoint == null) {
                anchorPoint = new KeyframeValue(callback, new PointF());
            } else {
                ((AnimationValue) anchorPoint).setValueCallback(callback);
            }
        } else if (property == z_2.g) {
            if (position == null) {
                position = new KeyframeValue(callback, new PointF());
            } else {
                ((AnimationValue) position).setValueCallback(callback);
            }
        } else if (property == z_2.h && position instanceof ShapeGroupAnimatable) {
            ShapeGroupAnimatable splitPosition = (ShapeGroupAnimatable) position;
            w_2 previous = splitPosition.xValueCallback;
            // The replaced callback is unlinked from the position before the new one is linked, so
            // only one callback points back at it.
            if (previous != null) {
                previous.f = null;
            }
            splitPosition.xValueCallback = callback;
            if (callback != null) {
                callback.f = splitPosition;
            }
        } else if(property == z_2.i && position instanceof ShapeGroupAnimatable) {
            ShapeGroupAnimatable splitPosition = (ShapeGroupAnimatable) position;
            w_2 previous = splitPosition.yValueCallback;
            if (previous != null) {
                previous.f = null;
            }
            splitPosition.yValueCallback = callback;
            if (callback != null) {
                callback.f = splitPosition;
            }
        } else if (property == z_2.o) {
            if (scale == null) {
                scale = new KeyframeValue(callback, new ScaleValue());
            } else {
                ((AnimationValue) scale).setValueCallback(callback);
            }
        } else if (property == z_2.p) {
            if (rotation == null) {
                rotation = new KeyframeValue(callback, 0f);
            } else {
                ((AnimationValue) rotation).setValueCallback(callback);
            }
        } else if (property == z_2.c) {
            if (opacity == null) {
                opacity = new KeyframeValue(callback, 100);
            } else {
                ((AnimationValue) opacity).setValueCallback(callback);
            }
        } else if (property == z_2.C) {
            if (startOpacity == null) {
                startOpacity = new KeyframeValue(callback, 100f);
            } else {
                ((AnimationValue) startOpacity).setValueCallback(callback);
            }
        }  else if (property == z_2.D) {
            if (endOpacity == null) {
                endOpacity = new KeyframeValue(callback, 100f);
            } else {
                ((AnimationValue) endOpacity).setValueCallback(callback);
            }
        } else if (property == z_2.q) {
            // Skew and skew angle start as a single keyframe of 0. The callback is set whether the
            // keyframes are new or existing.
            if (skew == null) {
                skew = new AnimatableKeyframes(Collections.singletonList(new FloatKeyframe(0f)));
            }
            ((AnimatableKeyframes) skew).setValueCallback(callback);
        } else if (property == z_2.r) {
            if (skewAngle == null) {
                skewAngle = new AnimatableKeyframes(Collections.singletonList(new FloatKeyframe(0f)));
            }
            ((AnimatableKeyframes) skewAngle).setValueCallback(callback);
        } else {
            return false;
        }
        return true;
    }

    /** Gets the matrix from the current value of the properties. */
    public final Matrix getMatrix() {
        // Steps are pre-concatenated, so a point is processed in reverse order: shifted by minus
        // the anchor, scaled, skewed, rotated, then shifted by position. For example, with anchor
        // (50,50), position (100,100) and no rotation or scale, point (50,50) maps to (0,0) and
        // then to (100,100).
        Matrix matrix = (Matrix) this.matrix;
        matrix.reset();

        if (position != null) {
            PointF p = (PointF) ((AnimationValue) position).getValue();
            // Zero offsets, zero rotation and unit scale are skipped because they would add only
            // an identity step.
            if (p != null && (p.x != 0 || p.y != 0)) {
                matrix.preTranslate(p.x, p.y);
            }
        }

        if (rotation != null) {
            float r;
            // Rotation set through setValueCallback is a KeyframeValue whose value is a boxed
            // Float. Rotation loaded from the model is read as keyframes.
            if (rotation instanceof KeyframeValue) {
                r = (Float) ((AnimationValue) rotation).getValue();
            } else {
                r = ((AnimatableKeyframes) rotation).getFloatValue();
            }
            if (r != 0) {
                matrix.preRotate(r);
            }
        }

        // Skew is applied by rotating to the skew axis, shearing, and rotating back.
        if (skew != null) {
            // Without a skew angle, cos is 0 and sin is 1. These are the same values an angle of 0
            // gives, because the angle is negated and offset by 90 degrees.
            float mCos = skewAngle == null ? 0
                    : (float) Math.cos(Math.toRadians(-((AnimatableKeyframes) skewAngle).getFloatValue() + 90));
            float mSin = skewAngle == null ? 1
                    : (float) Math.sin(Math.toRadians(-((AnimatableKeyframes) skewAngle).getFloatValue() + 90));
            // With skew 45, aTan is 1, so the shear adds x to y.
            float aTan = (float) Math.tan(Math.toRadians(((AnimatableKeyframes) skew).getFloatValue()));

            // setValues reads all nine entries, so the buffer is zeroed each time to keep earlier
            // values out of the translation and perspective slots. MPERSP_2 = 1 keeps the matrix
            // affine.
            for (int i = 0; i < 9; i++) {
                ((float[])matrixValues)[i] = 0;
            }
            ((float[])matrixValues)[Matrix.MSCALE_X] = mCos;
            ((float[])matrixValues)[Matrix.MSKEW_X] = mSin;
            ((float[])matrixValues)[Matrix.MSKEW_Y] = -mSin;
            ((float[])matrixValues)[Matrix.MSCALE_Y] = mCos;
            ((float[])matrixValues)[Matrix.MPERSP_2] = 1;
            ((Matrix) rotationMatrix).setValues((float[]) matrixValues);

            for (int i = 0; i < 9; i++) {
                ((float[])matrixValues)[i] = 0;
            }
            ((float[])matrixValues)[Matrix.MSCALE_X] = 1;
            ((float[])matrixValues)[Matrix.MSKEW_Y] = aTan;
            ((float[])matrixValues)[Matrix.MSCALE_Y] = 1;
            ((float[])matrixValues)[Matrix.MPERSP_2] = 1;
            ((Matrix) skewMatrix).setValues((float[]) matrixValues);

            // This last fill is the inverse of the first rotation: the sine signs are swapped.
            for (int i = 0; i < 9; i++) {
                ((float[])matrixValues)[i] = 0;
            }
            ((float[])matrixValues)[Matrix.MSCALE_X] = mCos;
            ((float[])matrixValues)[Matrix.MSKEW_X] = -mSin;
            ((float[])matrixValues)[Matrix.MSKEW_Y] = mSin;
            ((float[])matrixValues)[Matrix.MSCALE_Y] = mCos;
            ((float[])matrixValues)[Matrix.MPERSP_2] = 1;

            ((Matrix) skewMatrix).preConcat((Matrix) rotationMatrix);
            ((Matrix) tempMatrix).setValues((float[]) matrixValues);
            ((Matrix) tempMatrix).preConcat((Matrix) skewMatrix);
            matrix.preConcat((Matrix) tempMatrix);
        }

        if (scale != null) {
            ScaleValue scaleValue = (ScaleValue) ((AnimationValue) scale).getValue();
            if (scaleValue.scaleX != 1 || scaleValue.scaleY != 1) {
                matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }
        if (anchorPoint != null) {
            PointF a = (PointF) ((AnimationValue) anchorPoint).getValue();
            if (a != null && (a.x != 0 || a.y != 0)) {
                matrix.preTranslate(-a.x, -a.y);
            }
        }

        return matrix;
    }

    /** Gets the matrix with position, scale and rotation applied by the given fraction. */
    public final Matrix getMatrixAtProgress(float f) {
        // f is the fraction of the full transform to apply. Translation is scaled linearly. Scale
        // is raised to the power f, so f = 0 gives 1 and scale 4 at f = 0.5 gives 2. Rotation
        // turns by r * f around the anchor point. Skew and the anchor translation are not applied
        // here.
        PointF p = position == null ? null : (PointF) ((AnimationValue) position).getValue();
        ScaleValue s = scale == null ? null : (ScaleValue) ((AnimationValue) scale).getValue();

        Matrix matrix = (Matrix) this.matrix;
        matrix.reset();
        if (p != null) {
            matrix.preTranslate(p.x * f, p.y * f);
        }
        if (s != null) {
            double d = f;
            matrix.preScale((float) Math.pow(s.scaleX, d), (float) Math.pow(s.scaleY, d));
        }
        if (rotation != null) {
            float r = (Float) ((AnimationValue) rotation).getValue();
            PointF a = anchorPoint == null ? null : (PointF) ((AnimationValue) anchorPoint).getValue();
            matrix.preRotate(r * f, a == null ? 0 : a.x, a == null ? 0 : a.y);
        }
        return matrix;
    }

    /**
     * This instance holds views in the transform slots. The Matrix and animation casts in the
     * methods above throw ClassCastException on it.
     */
    public AnimatableTransform(FrameLayout frameLayout, ImageView imageMenu, ShapeBlurView shapeBlurView, ImageView imageMenuTop, ImageView imageMenuBottom, TextView tv_bg, LinearLayout yCon, TextView ySlide, FlowingViewHolder textTitle, LinearLayout topToolbar, TextView tvColor, TextView tvStroke, TextView tvFrame, TextView tvScore) {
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
