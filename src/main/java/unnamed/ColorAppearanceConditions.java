/*
 * Computes one shared set of viewing conditions for a color appearance model inside a static
 * initializer and stores them in `DEFAULT`; instances only hold ten values. The initializer takes
 * a white point, a cone matrix and a luminance from ComparisonUtils and turns the white point into
 * three cone signals. From those it derives a degree of adaptation, per-channel gains, a luminance
 * adaptation factor and the white's achromatic response, so callers read the fields instead of
 * repeating the math.
 */
package unnamed;

public final class ColorAppearanceConditions {
   public static final ColorAppearanceConditions DEFAULT;
   public final float adaptingLuminance;
   public final float achromaticResponse;
   public final float nbb;
   public final float nc;
   public final float surround;
   public final float discountingFactor;
   public final float[] whitePointRgb;
   public final float fl;
   public final float flRoot;
   public final float nFactor;

   static {
      float[] whitePoint = ComparisonUtils.WHITE_POINT;
      float adaptation = (float)(ComparisonUtils.getLuminance() * 63.66197723675813 / 100.0);
      float[][] matrix = ComparisonUtils.CONE_MATRIX;
      // The three sums multiply the matrix by the white point one row at a time, giving the red,
      // green and blue cone signals.
      float whiteX = whitePoint[0];
      float[] row0 = matrix[0];
      float partial0 = row0[0] * whiteX;
      float whiteY = whitePoint[1];
      float sum0 = row0[1] * whiteY + partial0;
      float whiteZ = whitePoint[2];
      float red = row0[2] * whiteZ + sum0;
      float[] row1 = matrix[1];
      float partial1 = row1[0] * whiteX;
      float sum1 = row1[1] * whiteY + partial1;
      float green = row1[2] * whiteZ + sum1;
      float[] row2 = matrix[2];
      float partial2 = whiteX * row2[0];
      float sum2 = whiteY * row2[1] + partial2;
      float blue = whiteZ * row2[2] + sum2;
      float degree = StringFormatter.scaleClamp((float)Math.exp((-adaptation - 42.0F) / 92.0F), 0.2777778F, 1.0F, 1.0F);
      double degreeValue = degree;
      // Clamps the degree to the range 0 to 1, so each gain stays between 1 and 100 divided by its
      // channel.
      if (degreeValue > 1.0) {
         degree = 1.0F;
      } else if (degreeValue < 0.0) {
         degree = 0.0F;
      }

      // Each gain blends full discounting, 100 divided by the channel, with none, which is 1,
      // weighted by the degree. For example, red 95 at degree 1 gives about 1.0526, while degree 0
      // gives exactly 1.
      float gainRed = 100.0F / red * degree + 1.0F - degree;
      float gainGreen = 100.0F / green * degree + 1.0F - degree;
      float gainBlue = 100.0F / blue * degree + 1.0F - degree;
      float[] gains = new float[]{gainRed, gainGreen, gainBlue};
      // Worked example with adaptation 1: base = 1/6, base4 ≈ 0.000772, complement ≈ 0.99923,
      // cbrt(5) ≈ 1.70998. That gives luminanceFactor ≈ 0.1 × 0.99846 × 1.70998 + 0.00077 ≈
      // 0.1715. With adaptation 0, complement is 0 and the factor becomes 0.
      float base = 1.0F / (5.0F * adaptation + 1.0F);
      float base4 = base * base * base * base;
      float complement = 1.0F - base4;
      float luminanceFactor = 0.1F * complement * complement * (float)Math.cbrt(adaptation * 5.0) + base4 * adaptation;
      float luminanceRatio = ComparisonUtils.getLuminance() / whitePoint[1];
      double ratioValue = luminanceRatio;
      // For a ratio of 0.2, exponentFactor ≈ 0.4472 + 1.48 = 1.927. The inductionFactor is 0.725 /
      // 0.2^0.2 ≈ 0.725 / 0.7248 ≈ 1.0003.
      float exponentFactor = (float)Math.sqrt(ratioValue) + 1.48F;
      float inductionFactor = 0.725F / (float)Math.pow(ratioValue, 0.2);
      float[] adapted = new float[]{
         (float)Math.pow(gains[0] * luminanceFactor * red / 100.0, 0.42),
         (float)Math.pow(gains[1] * luminanceFactor * green / 100.0, 0.42),
         (float)Math.pow(gains[2] * luminanceFactor * blue / 100.0, 0.42)
      };
      float adaptedRed = adapted[0];
      float adaptedGreen = adapted[1];
      float adaptedBlue = adapted[2];
      // Each response x·400/(x+27.13) grows with x but never reaches 400, so bright whites
      // saturate.
      float[] responses = new float[]{
         adaptedRed * 400.0F / (adaptedRed + 27.13F), adaptedGreen * 400.0F / (adaptedGreen + 27.13F), 400.0F * adaptedBlue / (adaptedBlue + 27.13F)
      };
      // Red is counted twice and green once; blue enters `combine` together with 0.05 and the
      // induction factor.
      float weightedSum = responses[0] * 2.0F + responses[1];
      float achromatic = FloatOps.combine(responses[2], 0.05F, weightedSum, inductionFactor);
      // Arguments go in by position, not by the field names. The luminance ratio lands in
      // `adaptingLuminance`, the induction factor fills both `nbb` and `nc`, and 0.69 and 1.0 go
      // into `surround` and `discountingFactor`.
      DEFAULT = new ColorAppearanceConditions(
         luminanceRatio, achromatic, inductionFactor, inductionFactor, 0.69F, 1.0F, gains, luminanceFactor, (float)Math.pow(luminanceFactor, 0.25), exponentFactor
      );
   }

   public ColorAppearanceConditions(
      float adaptingLuminance,
      float achromaticResponse,
      float nbb,
      float nc,
      float surround,
      float discountingFactor,
      float[] whitePointRgb,
      float fl,
      float flRoot,
      float nFactor
   ) {
      this.adaptingLuminance = adaptingLuminance;
      this.achromaticResponse = achromaticResponse;
      this.nbb = nbb;
      this.nc = nc;
      this.surround = surround;
      this.discountingFactor = discountingFactor;
      // The array reference is stored as given, so `DEFAULT` shares its gains array with anyone
      // who changes it.
      this.whitePointRgb = whitePointRgb;
      this.fl = fl;
      this.flRoot = flRoot;
      this.nFactor = nFactor;
   }
}
