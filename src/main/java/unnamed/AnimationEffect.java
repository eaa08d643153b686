package unnamed;

/** Compose stand-in: the side effect that points an animatable value at its target. */
public final class AnimationEffect implements Runnable {
    public final byte kind;
    public final Float initial;
    public final AnimatableState2 state;
    public final Float target;
    public final AnimationOptions options;

    public AnimationEffect(Float initial, AnimatableState2 state, Float target, AnimationOptions options, byte kind) {
        this.kind = kind;
        this.initial = initial;
        this.state = state;
        this.target = target;
        this.options = options;
    }

    @Override
    public void run() {
        state.target = target;
    }
}
