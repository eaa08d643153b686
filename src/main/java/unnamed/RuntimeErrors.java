package unnamed;

/** Raises a setup error with its message. */
public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    public static void raise(String message) {
        throw new RuntimeException(message);
    }
}
