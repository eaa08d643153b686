/*
 * Follows an underdamped spring's step response. The constructor clamps the two parameters and
 * precomputes the damped frequency and an output scale once. getInterpolation then evaluates the
 * response for each frame from those stored values, clamping input outside 0..1.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Damped spring interpolator, scaled so that it ends exactly at 1.
 * The spring overshoots slightly then settles softly.
 */
public final class DampedSpringInterpolator implements TimeInterpolator {

    public final double dampingRatio;
    public final double undampedFrequency;
    public final double dampedFrequency;
    public final double amplitudeScale;

    public DampedSpringInterpolator(float dampingRatio, float undampedFrequency) {
        // Keeping the ratio below 1 keeps the square root for dampedFrequency real and nonzero, so
        // the divisions by it stay finite.
        this.dampingRatio = Math.max(0.15f, Math.min(0.99f, dampingRatio));
        this.undampedFrequency = Math.max(1f, undampedFrequency);
        this.dampedFrequency = this.undampedFrequency * Math.sqrt(1.0 - (this.dampingRatio * this.dampingRatio));

        double dampingFactor = Math.exp(-this.dampingRatio * this.undampedFrequency);
        double initialVelocityBoost = (this.dampingRatio * this.undampedFrequency) / this.dampedFrequency;
        double denominator = 1.0 - dampingFactor
                * (Math.cos(this.dampedFrequency) + initialVelocityBoost * Math.sin(this.dampedFrequency));

        // The scale is the inverse of the raw response at time 1, which is what makes the curve
        // end at 1. For example, ratio 0.5 and frequency 10 give a denominator near 1.002. A
        // denominator within 1e-6 of zero falls back to no scaling.
        amplitudeScale = Math.abs(denominator) > 1e-6 ? 1.0 / denominator : 1.0;
    }

    @Override
    public final float getInterpolation(float normalizedTime) {
        if (normalizedTime <= 0f) return 0f;
        if (normalizedTime >= 1f) return 1f;

        double time = normalizedTime;
        double dampingFactor = Math.exp(-dampingRatio * undampedFrequency * time);
        double velocityBoost = (dampingRatio * undampedFrequency) / dampedFrequency;
        double response = 1.0 - dampingFactor * (Math.cos(dampedFrequency * time)
                + velocityBoost * Math.sin(dampedFrequency * time));

        return (float) (response * amplitudeScale);
    }
}
