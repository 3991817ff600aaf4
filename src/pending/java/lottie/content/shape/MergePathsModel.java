/*
 * Holds a merge mode and a hidden flag, and builds a MergePathsContent from this model alone when
 * host.v is true.
 */
package lottie.content.shape;

import com.airbnb.lottie.model.content.MergePaths$MergePathsMode;
import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.MergePathsContent;

public final class MergePathsModel implements ShapeContentFactory {
  public final MergePaths$MergePathsMode mode;
  
  public final boolean hidden;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    // If host.v is false, a warning is logged and null is returned, so callers of toContent must
    // accept null here.
    if (!host.v) {
      logging.Logger.warning("Animation contains merge paths but they are disabled.");
      return null;
    } 
    return (AnimationResult)new MergePathsContent(this);
  }
  
  @Override
  public final String toString() {
    return "MergePaths{mode=" + this.mode + "}";
  }
  
  public MergePathsModel(String name, MergePaths$MergePathsMode mode, boolean hidden) {
    this.mode = mode;
    this.hidden = hidden;
  }
}
