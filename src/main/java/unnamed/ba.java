package unnamed;

/** Fails with an IllegalStateException carrying the message. */
public final class ba {
    private ba() {
    }

    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}
