package unnamed;

/** The metadata of a map that holds nothing yet. */
public final class MapDefaults {
    public static final long[] EMPTY = new long[0];

    private MapDefaults() {
    }
}
