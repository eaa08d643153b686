package unnamed;

/** Makes animation states. */
public final class AnimationStates {

    private AnimationStates() {
    }

    /** A state at {@code value} moving at {@code velocity}; the flags are kept for the caller's options. */
    public static FloatAnimationState create(float value, float velocity, int flags) {
        FloatAnimationState state = new FloatAnimationState();
        state.value = value;
        state.velocity = velocity;
        return state;
    }
}
