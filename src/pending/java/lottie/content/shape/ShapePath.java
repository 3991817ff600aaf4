/*
 * Holds a path's curves, starting vertex and closed flag.
 */
package lottie.content.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapePath {
  public final ArrayList curves;
  
  public PointF vertex;
  
  public boolean closed;
  
  public final void setPoint(float x, float y) {
    // The no-argument constructor leaves vertex null, so it is created here before set.
    if (this.vertex == null)
      this.vertex = new PointF(); 
    this.vertex.set(x, y);
  }
  
  @Override
  public final String toString() {
    return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + "}";
  }
  
  public ShapePath(PointF point, boolean closed, List curves) {
    this.vertex = point;
    this.closed = closed;
    // Copies curves, so later edits to the caller's list do not reach this path.
    this.curves = new ArrayList(curves);
  }
  
  public ShapePath() {
    this.curves = new ArrayList();
  }
}
