package unnamed;

/** How a finished animation ended: its state after the last frame. */
public final class AnimationResult {
    public final FloatAnimationState state;

    public AnimationResult(FloatAnimationState state) {
        this.state = state;
    }
}
