package unnamed;

/** Throws for a broken internal assumption. */
public final class InternalErrors {
    private InternalErrors() {
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
