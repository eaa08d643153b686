package unnamed;

/** Prepares an indexed source to be read by index. */
public final class SourceUtils {
    private SourceUtils() {
    }

    public static Object wrap(IndexedSource source) {
        return source;
    }
}
