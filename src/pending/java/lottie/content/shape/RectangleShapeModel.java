/*
 * One model class serves two shapes: a rectangle with position, c_2 size and corner radius, and a
 * form whose size is an AnimatableTransform. The constructor that is chosen sets shapeType, and
 * toContent and toString both switch on it to pick RectangleContent or TransformShapeContent and
 * the matching text.
 */
package lottie.content.shape;

import content.RectangleContent;
import content.TransformShapeContent;

import app.animation.value.AnimatableSingleValue;
import app.animation.value.AnimatableTransform;
import app.animation.value.AnimatableValue;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

import animation.AnimationContext;
import content.AnimationResult;

public final class RectangleShapeModel implements ShapeContentFactory {
  // 0 for the rectangle form, 1 for the transform form; picks the content built in toContent.
  public final int shapeType;
  
  public final String name;
  
  public final AnimatableSingleValue cornerRadius;
  
  public final AnimatableValue position;
  
  /**
   * Object because it holds a c_2 in form 0 and an AnimatableTransform in form 1.
   */
  public final Object size;
  
  public final boolean hidden;
  
  @Override
  public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
    // Any shapeType other than 0 falls to default and builds TransformShapeContent; 0 breaks out
    // of the switch to build RectangleContent.
    switch (this.shapeType) {
      default:
         return (AnimationResult)new TransformShapeContent(host, context, this);
      case 0:
        break;
    } 
     return (AnimationResult)new RectangleContent(host, context, this);
  }

  @Override
  public String toString()
  {
    switch (shapeType)
    {
      default :
        return super.toString();
      case 0 :
        return (new StringBuilder("RectangleShape{position=")).append(position).append(", size=").append((AnimatableValue)size).append('}').toString();
    }
  }
  
  public RectangleShapeModel(String name, AnimatableSingleValue cornerRadius, AnimatableSingleValue position, AnimatableTransform size, boolean hidden) {
    this.shapeType = 1;
    this.name = name;
    this.cornerRadius = cornerRadius;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
  }
        /**
         * Argument order differs from the other constructor: position and size come before
         * cornerRadius here.
         */
        public RectangleShapeModel(String name, AnimatableValue position, c_2 size, AnimatableSingleValue cornerRadius, boolean hidden) {
            this.shapeType = 0;
            this.name = name;
            this.position = position;
            this.size = size;
            this.cornerRadius = cornerRadius;
            this.hidden = hidden;
        }

}
