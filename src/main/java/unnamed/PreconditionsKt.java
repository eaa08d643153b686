package unnamed;

/** Fails with an IllegalStateException carrying the message. */
public final class PreconditionsKt {
    private PreconditionsKt() {
    }

    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}
