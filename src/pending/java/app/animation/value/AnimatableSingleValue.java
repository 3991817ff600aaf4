/*
 * Wraps a keyframe list, passed to the base class together with a fixed 4, and on each createValue
 * call returns a new AnimatableKeyframes over that same list.
 */
package app.animation.value;

import keyframe.AnimationValue;
import keyframe.AnimatableKeyframes;

import java.util.ArrayList;
import java.util.List;

import base.KeyframeListBase;

public final class AnimatableSingleValue extends KeyframeListBase {
  public AnimatableSingleValue(ArrayList keyframes) {
    super(keyframes,4);
  }

  @Override
  public final AnimationValue createValue() {
    return new AnimatableKeyframes((List) keyframes);
  }
}
