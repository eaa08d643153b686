package unnamed;

/** The map-field handling of the lite and full runtimes, that a schema is built with. */
public final class MapSupports {
    public static final Object lite = new Object();
    public static final Object full = new Object();

    private MapSupports() {
    }
}
