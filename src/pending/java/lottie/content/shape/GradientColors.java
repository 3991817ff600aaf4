/*
 * Holds gradient stops as parallel position and color arrays; interpolate resamples them into a
 * new instance, leaving this one unchanged.
 */
package lottie.content.shape;

import java.util.Arrays;

import kotlinx.coroutines.b0_2;

public final class GradientColors {
  public final int[] colors;
  
  public final float[] positions;
  
  public GradientColors(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }
  
  // Maps each requested position to a color, blending the two neighbouring stops where needed.
  public final GradientColors interpolate(float[] newPositions) {
    int[] newColors = new int[newPositions.length];
    for (int i = 0; i < newPositions.length; i++) {
      float f = newPositions[i];
      // Requires ascending positions; a miss returns -(insertion point) - 1.
      int k = Arrays.binarySearch(this.positions, f);
      if (k >= 0) {
        k = this.colors[k];
      } else {
        // For positions {0, 0.5, 1} and f = 0.25, k is -2 and m is 1, so stops 0 and 1 are used
        // with fraction (0.25 - 0) / (0.5 - 0) = 0.5.
        int m = -(k + 1);
        if (m == 0) {
          k = this.colors[0];
        } else if (m >= this.colors.length) {
          k = this.colors[this.colors.length - 1];
        } else {
          k = this.colors[m - 1];
          int n = this.colors[m];
          float f1 = this.positions[m - 1];
          float f2 = this.positions[m];
          f1 = (f - f1) / (f2 - f1);
          k = b0_2.w(k, f1, n);
        } 
      } 
      newColors[i] = k;
    } 
    return new GradientColors(newPositions, newColors);
  }
}
