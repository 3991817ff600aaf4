/*
 * Holds the animatable settings of a polystar shape, namely points, position, rotation and inner
 * and outer radius and roundness, with hidden and reversed flags; toContent builds a
 * PolystarContent from the host, the context and this model.
 */
package lottie.content.shape;

import com.airbnb.lottie.model.content.PolystarShape$Type;
import app.animation.value.AnimatableSingleValue;
import app.animation.value.AnimatableValue;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.PolystarContent;

public final class PolystarShapeModel implements ShapeContentFactory {
  public final String name;
  
  public final PolystarShape$Type type;
  
  public final AnimatableSingleValue points;

  public final AnimatableValue position;
  
  public final AnimatableSingleValue rotation;
  
  public final AnimatableSingleValue innerRadius;
  
  public final AnimatableSingleValue outerRadius;
  
  public final AnimatableSingleValue innerRoundness;
  
  public final AnimatableSingleValue outerRoundness;
  
  public final boolean hidden;
  
  public final boolean reversed;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new PolystarContent(host, context, this);
  }
  
  /**
   * Six arguments are AnimatableSingleValue, taken as points, then innerRadius, outerRadius,
   * innerRoundness, outerRoundness and finally rotation, which differs from the field order; a
   * swapped pair still compiles but drives the wrong property.
   */
  public PolystarShapeModel(String name, PolystarShape$Type type, AnimatableSingleValue points, AnimatableValue position, AnimatableSingleValue innerRadius, AnimatableSingleValue outerRadius, AnimatableSingleValue innerRoundness, AnimatableSingleValue outerRoundness, AnimatableSingleValue rotation, boolean hidden, boolean reversed) {
    this.name = name;
    this.type = type;
    this.points = points;
    this.position = position;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundness = innerRoundness;
    this.outerRoundness = outerRoundness;
    this.rotation = rotation;
    this.hidden = hidden;
    this.reversed = reversed;
  }
}
