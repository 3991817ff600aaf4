/*
 * Declares toContent, which shape models implement to build their content; MergePathsModel's
 * version can return null.
 */
package lottie.content.shape;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import animation.AnimationContext;
import content.AnimationResult;

public interface ShapeContentFactory {
  AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context);
}
