/*
 * Contract for a value that builds its animation, exposes its keyframes and reports whether it is
 * static.
 */
package app.animation.value;

import keyframe.AnimationValue;

import java.util.List;

public interface AnimatableValue {
  AnimationValue createAnimation();

  List getKeyframes();

  boolean isStatic();
}
