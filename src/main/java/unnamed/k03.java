package unnamed;

/** Throws for a broken internal assumption. */
public final class k03 {
    private k03() {
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
