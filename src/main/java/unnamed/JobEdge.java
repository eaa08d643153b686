package unnamed;

/** Fails a step that was run out of order. */
public final class JobEdge {

    private JobEdge() {
    }

    public static void reportError(String message) {
        throw new RuntimeException(message);
    }
}
