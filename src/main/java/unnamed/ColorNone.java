package unnamed;

/**
 * A match that found no colour.
 */
public final class ColorNone implements ColorResult {
    public static final ColorNone INSTANCE = new ColorNone();

    private ColorNone() {
    }
}
