/*
 * Keeps a smoothed rate estimate from successive (time, position) samples, clamped to a range that
 * setMaxRate can narrow. update derives a raw rate from the last two samples, clamps it, and
 * blends it into smoothedRate; reset and setMaxRate return to the "no sample yet" state.
 */
package unnamed;

import android.util.Range;

public final class RateEstimator {
   public Range range = new Range<Double>(0.0, 1.0);
   public double smoothedRate = (Double) this.range.getUpper();
   /**
    * Long.MIN_VALUE + 1 marks "no sample yet" here and in lastPosition; update refuses it as a
    * real input.
    */
   public long lastTime = -9223372036854775807L;
   public long lastPosition = -9223372036854775807L;

   public final void update(long time, long position) {
      Assertions.checkState(time != -9223372036854775807L);
      Assertions.checkState(position != -9223372036854775807L);
      long previousTime = this.lastTime;
      long previousPosition = this.lastPosition;

      // Calculate raw rate
      double raw;
      // Without a previous sample, or with two samples at the same time, the raw rate falls back
      // to the range's upper bound. This also avoids dividing by zero.
      if (previousTime != -9223372036854775807L
              && previousPosition != -9223372036854775807L
              && time != previousTime) {
          raw = (double)(position - previousPosition) / (time - previousTime);
      } else {
          raw = (Double) this.range.getUpper();
      }

      // A falling position gives a negative raw rate, which clamps to 0. Example: smoothed 1.0 and
      // clamped 0.5 give about 0.8·1.0 + 0.2·0.5 = 0.9.
      Double clamped = (Double) this.range.clamp(raw);
      // Smooth (alpha = 0.2)
      this.smoothedRate = 0.800000011920929 * this.smoothedRate + 0.20000000298023224 * clamped;

      // Update last sample times
      this.lastTime = time;
      this.lastPosition = position;
   }

   public final void setMaxRate(float rate) {
      Assertions.checkState(rate > 0.0F);
      // The upper bound becomes 1/rate. For example, rate 2 gives [0, 0.5].
      this.range = new Range<Double>(0.0, 1.0 / rate);
      this.reset();
   }

   public final void reset() {
      this.smoothedRate = (Double) this.range.getUpper();
      this.lastTime = -9223372036854775807L;
      this.lastPosition = -9223372036854775807L;
   }
}
