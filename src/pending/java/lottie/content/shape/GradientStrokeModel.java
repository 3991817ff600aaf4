/*
 * Carries the settings of a gradient stroke: type, c_2 start and end points, color and opacity,
 * animatable width and dash offset, cap and join types, a miter limit, a dash pattern and a hidden
 * flag. toContent builds a GradientStrokeContent from the host, the context and this model.
 */
package lottie.content.shape;

import app.animation.value.AnimatableSingleValue;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;
import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.GradientStrokeContent;

import java.util.ArrayList;
import java.util.List;

public final class GradientStrokeModel implements ShapeContentFactory {
  public final String name;
  
  public final GradientType gradientType;
  
  public final c_2 startPoint;
  
  public final c_2 endPoint;
  
  public final c_2 color;
  
  public final c_2 opacity;
  
  public final AnimatableSingleValue width;
  
  public final ShapeStroke$LineCapType capType;

  public final ShapeStroke$LineJoinType joinType;
  
  /**
   * A plain final float, so unlike width and offset it is not an animatable value.
   */
  public final float miterLimit;
  
  /**
   * Holds the caller's list itself, not a copy, so later changes to that list show through here.
   */
  public final List dashPattern;
  
  public final AnimatableSingleValue offset;
  
  public final boolean hidden;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    return (AnimationResult)new GradientStrokeContent(host, context, this);
  }
  
  /**
   * width and offset are both AnimatableSingleValue, and startPoint, endPoint, color and opacity
   * are all c_2, so a swapped argument still compiles.
   */
  public GradientStrokeModel(String name, GradientType gradientType, c_2 startPoint, c_2 endPoint, c_2 color, c_2 opacity, AnimatableSingleValue width, ShapeStroke$LineCapType capType, ShapeStroke$LineJoinType joinType, float miterLimit, ArrayList dashPattern, AnimatableSingleValue offset, boolean hidden) {
    this.name = name;
    this.gradientType = gradientType;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.dashPattern = dashPattern;
    this.offset = offset;
    this.hidden = hidden;
  }
}
