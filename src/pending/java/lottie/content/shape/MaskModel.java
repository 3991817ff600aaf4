/*
 * Holds one mask's mode, c_2 points and opacity and an inverted flag; it builds no content and
 * only keeps what it is given.
 */
package lottie.content.shape;

import com.airbnb.lottie.model.content.Mask$MaskMode;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

public final class MaskModel {
  public final Mask$MaskMode mode;
  
  public final c_2 points;
  
  public final c_2 opacity;
  
  public final boolean inverted;
  
  public MaskModel(Mask$MaskMode mode, c_2 points, c_2 opacity, boolean inverted) {
    this.mode = mode;
    this.points = points;
    this.opacity = opacity;
    this.inverted = inverted;
  }
}
