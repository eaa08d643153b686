package unnamed;

/** Compose stand-in: names what an animation animates, for tools. */
public final class AnimationSource {
    public final String label;

    public AnimationSource(String label) {
        this.label = label;
    }
}
