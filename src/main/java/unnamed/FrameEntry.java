package unnamed;

import android.animation.TimeInterpolator;

/**
 * One keyframe of an animation: the value it starts and ends with, the part of the animation's
 * progress (0 to 1) it covers, and how it eases between them (linear when no interpolator is set).
 */
public final class FrameEntry {
    public final Object startValue;
    public final Object endValue;
    public final float startProgress;
    public final float endProgress;
    public final TimeInterpolator interpolator;

    public FrameEntry(Object startValue, Object endValue, float startProgress, float endProgress,
                      TimeInterpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.interpolator = interpolator;
    }

    /** A keyframe whose value does not change. */
    public boolean isStatic() {
        return interpolator == null && startValue == endValue;
    }

    public boolean containsProgress(float progress) {
        return progress >= startProgress && progress < endProgress;
    }
}
