/*
 * getValue sends every frame through getFloatValue, so the boxed and unboxed paths give the same
 * number. The no-argument getFloatValue unboxes whatever Animation2's getValue reports.
 */
package unnamed;

import java.util.List;

/**
 * An animated float, blended linearly between keyframes. A value callback, when set, gives the
 * value instead.
 */
public final class FloatKeyframes extends Animation2 {
    public FloatKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(FrameEntry frame, float progress) {
        return getFloatValue(frame, progress);
    }

    public float getFloatValue() {
        return (Float) getValue();
    }

    public float getFloatValue(FrameEntry frame, float progress) {
        // A frame without a start value yields 0, and a missing end value holds the start.
        if (frame == null || frame.startValue == null) {
            return 0f;
        }
        if (evaluator != null) {
            Object value = evaluator.compute(frame.startProgress, frame.endProgress, frame.startValue,
                    frame.endValue, progress, progress, speed);
            // A null from the evaluator falls through to the linear blend.
            if (value != null) {
                return (Float) value;
            }
        }
        float start = (Float) frame.startValue;
        float end = frame.endValue == null ? start : (Float) frame.endValue;
        // From 10 to 30 at progress 0.25 this gives 10 + 0.25 × 20 = 15.
        return start + progress * (end - start);
    }
}
