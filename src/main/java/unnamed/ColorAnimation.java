package unnamed;

import android.animation.ArgbEvaluator;

/**
 * An animated int: a colour, blended channel by channel between keyframes, or a plain number
 * such as an opacity percent, blended linearly. A value callback, when set, gives the value.
 */
public final class ColorAnimation extends Animation2 {
    public final boolean color;

    public ColorAnimation(java.util.List frames, boolean color) {
        super(frames);
        this.color = color;
    }

    @Override
    public Object getValue(FrameEntry frame, float progress) {
        return getIntValue(frame, progress);
    }

    public int getIntValue(FrameEntry frame, float progress) {
        if (frame == null || frame.startValue == null) {
            return 0;
        }
        if (evaluator != null) {
            Object value = evaluator.compute(frame.startProgress, frame.endProgress, frame.startValue,
                    frame.endValue, progress, progress, speed);
            if (value != null) {
                return (Integer) value;
            }
        }
        int start = (Integer) frame.startValue;
        int end = frame.endValue == null ? start : (Integer) frame.endValue;
        if (color) {
            return (Integer) new ArgbEvaluator().evaluate(progress, start, end);
        }
        return start + Math.round(progress * (end - start));
    }
}
