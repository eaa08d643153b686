package unnamed;

/** Decay animations run frame by frame on the caller's thread. */
public final class Animations {
    /** One frame of 16 ms. */
    private static final float FRAME_SECONDS = 0.016f;
    /** Below this speed, in units per second, the fling has stopped. */
    private static final float STOP_VELOCITY = 0.5f;

    private Animations() {
    }

    /**
     * Moves state from its value by the decay of its velocity, starting at initialValue, one frame
     * at a time, and hands state to onFrame after each frame. It runs to the end and never
     * suspends, so the result is always the finished AnimationResult.
     */
    public static Object animateDecay(AnimationScope scope, float initialValue, FloatAnimationState state, DecaySpec spec, CollectionPredicate onFrame, Object continuation) {
        float startVelocity = state.velocity;
        float start = state.value;
        float friction = spec.friction > 0.0f ? spec.friction : 1.0f;
        float seconds = 0.0f;
        while (Math.abs(state.velocity) >= STOP_VELOCITY) {
            seconds += FRAME_SECONDS;
            float decay = (float) Math.exp(-friction * seconds);
            state.velocity = startVelocity * decay;
            state.value = start + initialValue + startVelocity / friction * (1.0f - decay);
            if (onFrame != null) {
                onFrame.invoke(state);
            }
        }
        state.velocity = 0.0f;
        return new AnimationResult(state);
    }
}
