/*
 * Immutable animation spec holding scale, duration and an optional target. When asked for a
 * vectorized spec, it converts the target through the given TwoWayConverter and builds a
 * VectorizedSpringSpec from the three values. Equality and hash both cover all three fields, with
 * the targets compared through Intrinsics.b.
 */
package unnamed;

public final class FloatRangeParams implements AnimationSpec, AnimSpec {
   
   public final float scale;
   public final float duration;
   public final Object target;
   
   public FloatRangeParams(Object target) {
      // The single-argument form fixes scale at 1.0 and duration at 1500.0.
      this(1.0F, 1500.0F, target);
   }
   
   public FloatRangeParams(float scale, float duration, Object target) {
      this.scale = scale;
      this.duration = duration;
      this.target = target;
   }
   
   @Override
   public final VectorizedAnimationSpec a(TwoWayConverter source) {
      Object target = this.target;
      // A null target skips the converter and reaches the spring as a null vector.
      AnimationVector converted = target == null ? null : (AnimationVector) source.a.g(target);
      float scale = this.scale;
      float duration = this.duration;
      return new VectorizedSpringSpec(scale, duration, converted);
   }
   
   @Override
   public final boolean equals(Object other) {
      if (other instanceof FloatRangeParams) {
         FloatRangeParams params = (FloatRangeParams) other;
         if (params.scale == this.scale && params.duration == this.duration && Intrinsics.b(params.target, this.target)) {
            return true;
         }
      }
      
      return false;
   }
   
   @Override
   public final int hashCode() {
      Object target = this.target;
      int targetHash = target != null ? target.hashCode() : 0;
      float scale = this.scale;
      // Mixes the target hash, scale and duration through PrefsUtil.combine so that instances
      // equal under equals share a hash.
      return Float.hashCode(this.duration) + PrefsUtil.combine(31 * targetHash, scale, 31);
   }
}
