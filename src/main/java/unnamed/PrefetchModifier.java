package unnamed;

/** Compose stand-in: the modifier that lets a lazy layout prefetch with its settings. */
public final class PrefetchModifier implements Config {
    public final PrefetchSettings settings;

    public PrefetchModifier(PrefetchSettings settings) {
        this.settings = settings;
    }
}
