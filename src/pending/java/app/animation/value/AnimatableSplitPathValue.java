/*
 * Combines two single-value animations: createAnimation builds a ShapeGroupAnimatable from the
 * keyframe animations of both parts, and the value counts as static only when both parts are
 * static.
 */
package app.animation.value;

import keyframe.AnimationValue;
import keyframe.AnimatableKeyframes;
import keyframe.ShapeGroupAnimatable;

import java.util.List;

public final class AnimatableSplitPathValue implements AnimatableValue {
  public final AnimatableSingleValue first;
  public final AnimatableSingleValue second;

  public AnimatableSplitPathValue(AnimatableSingleValue animatableFloatValue, AnimatableSingleValue animatableFloatValue2) {
    this.first = animatableFloatValue;
    this.second = animatableFloatValue2;
  }

  @Override
  public final AnimationValue createAnimation() {
    // The casts hold because AnimatableSingleValue.createValue returns an AnimatableKeyframes.
    return new ShapeGroupAnimatable((AnimatableKeyframes) this.first.createValue(),(AnimatableKeyframes) this.second.createValue());
  }

  @Override
  public final List getKeyframes() {
    // The keyframes live in the two parts, so this composite exposes none and throws instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean isStatic() {
    return this.first.isStatic() && this.second.isStatic();
  }
}
