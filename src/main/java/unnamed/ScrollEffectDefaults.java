package unnamed;

/** The default scroll effect of a list: none, it takes up no scroll. */
public final class ScrollEffectDefaults {
    public static final ScrollEffectListener DEFAULT = (availableScroll, source, consumedScroll, offset) -> {
    };

    private ScrollEffectDefaults() {
    }
}
