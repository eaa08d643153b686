/*
 * Animation that always yields the same stored object. It hands that object to its evaluator as
 * both start and end, so the frame and time passed to getValue have no effect.
 */
package unnamed;

import java.util.Collections;

public final class ConstantAnimator extends Animation2 {

    public final Object value;

    public ConstantAnimator(ComputeHolder computeHolder, Object obj) {
        super(Collections.emptyList());
        setEvaluator(computeHolder);
        this.value = obj;
    }

    @Override
    public final float getSpeed() {
        return 1.0f;
    }

    @Override // Animation2
    public final Object computeValue() {
        ComputeHolder functionHolder = this.evaluator;
        Object obj = this.value;
        float f = this.speed;
        // Both fractions are zero, and the speed set through setSpeed fills all three float slots.
        return functionHolder.compute(0.0f, 0.0f, obj, obj, f, f, f);
    }

    @Override // Animation2
    public final Object getValue(FrameEntry frame, float f) {
        return computeValue();
    }

    @Override // Animation2
    public final void reset() {
        if (evaluator != null) {
            super.reset();
        }
    }

    @Override // Animation2
    public final void setSpeed(float f) {
        this.speed = f;
    }
}
