/*
 * Names a group of child shapes and carries a hidden flag; toContent builds a GroupContent from
 * the host, the context, this model and the composition.
 */
package lottie.content.shape;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.GroupContent;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroupModel implements ShapeContentFactory {
  public final String name;
  
  public final List shapes;
  
  public final boolean hidden;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new GroupContent(host, context, this, composition);
  }
  
  @Override
  public final String toString() {
    // shapes must be non-null here, since toArray is called on it; the list is the caller's own,
    // stored without a copy.
    return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
  }
  
  public ShapeGroupModel(String name, List shapes, boolean hidden) {
    this.name = name;
    this.shapes = shapes;
    this.hidden = hidden;
  }
}
