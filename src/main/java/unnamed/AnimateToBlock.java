package unnamed;

/**
 * Runs an animation of a value to its target. No frame clock drives frames here, so the
 * animation ends at once: the value becomes the target within the bounds and comes to rest.
 */
public final class AnimateToBlock implements CollectionPredicate {
    public final AnimatableState state;
    public final Object initialVelocity;
    public final TargetAnimation animation;
    public final long startTime;
    public final Object continuation;

    public AnimateToBlock(AnimatableState state, Object initialVelocity, TargetAnimation animation, long startTime,
            Object continuation) {
        this.state = state;
        this.initialVelocity = initialVelocity;
        this.animation = animation;
        this.startTime = startTime;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object completion) {
        state.target.setValue(animation.targetValue);
        state.running.setValue(Boolean.TRUE);
        Object end = state.coerceToBounds(animation.targetValue);
        state.holder.valueState.setValue(end);
        state.resetState();
        return KotlinUnit.a;
    }
}
