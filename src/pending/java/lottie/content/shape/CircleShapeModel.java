/*
 * Keeps the animatable position of a circle shape, and toContent builds a CircleContent from the
 * host, the context and this model; the composition argument is not passed on.
 */
package lottie.content.shape;

import content.CircleContent;

import app.animation.value.AnimatableSingleValue;
import app.animation.value.AnimatableValue;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import animation.AnimationContext;
import content.AnimationResult;

public final class CircleShapeModel implements ShapeContentFactory {
  public final AnimatableValue position;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new CircleContent(host, context, this);
  }
  
  /**
   * name is accepted but not kept.
   */
  public CircleShapeModel(String name, AnimatableSingleValue position) {
    this.position = position;
  }
}
