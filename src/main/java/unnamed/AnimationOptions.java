package unnamed;

/** Compose stand-in: the threshold under which an animation counts as finished. */
public final class AnimationOptions {
    public final float visibilityThreshold;

    public AnimationOptions(float visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
    }
}
