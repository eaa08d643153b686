package unnamed;

/** Errors of the component registry. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Fails because two components provide the same type: prefix, the type, then suffix. */
    public static void reportDuplicate(Object type, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }
}
