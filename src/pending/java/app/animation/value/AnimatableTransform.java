/*
 * Holds the animatable components of a transform in final fields that the constructor sets once:
 * anchor, position, scale, rotation, opacity, start and end opacity, skew and skew angle.
 * toContent returns null, so this factory produces no content object.
 */
package app.animation.value;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import context.AnimationContext;
import content.AnchorValue;
import content.AnimationResult;

import lottie.content.shape.ShapeContentFactory;

public final class AnimatableTransform implements ShapeContentFactory {
  public final AnimatableValue position;
  public final AnchorValue anchorPoint;
  public final AnimatableSingleValue rotation;
  public final com.bumptech.glide.load.engine.bitmap_recycle.c_2 scale;
  public final AnimatableSingleValue skew;
  public final AnimatableSingleValue skewAngle;

  public final com.bumptech.glide.load.engine.bitmap_recycle.c_2 opacity;
  public final AnimatableSingleValue startOpacity;
  public final AnimatableSingleValue endOpacity;


  /**
   * The arguments come in a different order from the fields: anchor comes before position, opacity
   * sits between rotation and startOpacity, and the two skew values come last.
   */
  public AnimatableTransform(AnchorValue anchorPoint, AnimatableValue position,
                             com.bumptech.glide.load.engine.bitmap_recycle.c_2 scale, AnimatableSingleValue rotation, com.bumptech.glide.load.engine.bitmap_recycle.c_2 opacity,
                             AnimatableSingleValue startOpacity,
                             AnimatableSingleValue endOpacity, AnimatableSingleValue skew, AnimatableSingleValue skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  @Override
  public final AnimationResult toContent(w_2 drawable, i_2 source, AnimationContext animationContext) {
    // Returns null for every input, so code that calls toContent gets no content to draw.
    return null;
  }
}
