package unnamed;

/** Throws the exceptions for failed checks; none of these returns normally. */
public final class Failures {
    private Failures() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Throws the throwable as it is, checked or not. */
    public static void throwUnchecked(Throwable error) {
        Failures.<RuntimeException>sneakyThrow(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupportedOperation() {
        throw new UnsupportedOperationException();
    }
}
