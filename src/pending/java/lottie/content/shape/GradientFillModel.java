/*
 * Carries a gradient fill's type, path fill type, start and end points, color, opacity, name and
 * hidden flag; toContent builds a GradientFillContent and, unlike most shape models here, also
 * passes the composition.
 */
package lottie.content.shape;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.GradientFillContent;

public final class GradientFillModel implements ShapeContentFactory {
  public final c_2 color;
  
  public final GradientType gradientType;
  
  public final Path.FillType fillType;
  
  public final c_2 startPoint;
  
  public final c_2 endPoint;
  
  public final c_2 opacity;
  
  public final String name;
  
  public final boolean hidden;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new GradientFillContent(host, composition, context, this);
  }
  
  /**
   * Four arguments share the type c_2 and are taken in the order startPoint, endPoint, color,
   * opacity, so swapping two of them still compiles but feeds the wrong values.
   */
  public GradientFillModel(String name, GradientType gradientType, Path.FillType fillType, c_2 startPoint, c_2 endPoint, c_2 color, c_2 opacity, boolean hidden) {
    this.gradientType = gradientType;
    this.fillType = fillType;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.color = color;
    this.opacity = opacity;
    this.name = name;
    this.hidden = hidden;
  }
}
