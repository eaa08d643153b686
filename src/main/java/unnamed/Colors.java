package unnamed;

/** Colours packed in a long, as the text styles hold them. */
public final class Colors {
    /** No colour set. */
    public static final long UNSPECIFIED = 16L;

    private Colors() {
    }
}
