/*
 * Carries a gradient's name, animatable position, c_2 colors and hidden and reversed flags as
 * final fields set once in the constructor; toContent hands this model, with the host and context,
 * to GradientColorContent, which reads those fields.
 */
package lottie.content.shape;

import app.animation.value.AnimatableValue;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.GradientColorContent;

public final class GradientColorModel implements ShapeContentFactory {
  public final String name;
  
  public final AnimatableValue position;
  
  public final c_2 colors;
  
  public final boolean hidden;
  
  public final boolean reversed;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new GradientColorContent(host, context, this);
  }
  
  /**
   * Arguments are stored as given, without copies.
   */
  public GradientColorModel(String name, AnimatableValue position, c_2 colors, boolean hidden, boolean reversed) {
    this.name = name;
    this.position = position;
    this.colors = colors;
    this.hidden = hidden;
    this.reversed = reversed;
  }
}
