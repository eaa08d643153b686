package unnamed;

/** Compose stand-in: a value that animates towards its target. */
public final class AnimatableState2 {
    public final AnimationSource name;
    public final AnimationOptions options;
    public Float value;
    public Float target;

    public AnimatableState2(AnimationSource name, Float initial, Float target, AnimationOptions options) {
        this.name = name;
        this.value = initial;
        this.target = target;
        this.options = options;
    }
}
