package unnamed;

/**
 * Jumps an animated value to a target: a running animation stops, and the value and target
 * become the target kept within the bounds.
 */
public final class SnapToBlock implements CollectionPredicate {
    public final AnimatableState state;
    public final Object targetValue;
    public final Object continuation;

    public SnapToBlock(AnimatableState state, Object targetValue, Object continuation) {
        this.state = state;
        this.targetValue = targetValue;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object completion) {
        state.resetState();
        Object clamped = state.coerceToBounds(targetValue);
        state.holder.valueState.setValue(clamped);
        state.target.setValue(clamped);
        return KotlinUnit.a;
    }
}
