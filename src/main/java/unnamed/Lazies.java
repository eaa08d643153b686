package unnamed;

/** Lazy values. */
public final class Lazies {
    private Lazies() {
    }

    /** A lazy value that is already known. */
    public static LazyValue of(Object value) {
        return new LazyValue(value);
    }
}
