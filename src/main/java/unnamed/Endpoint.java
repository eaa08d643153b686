package unnamed;

/** The key hash of the composition's current group; groups carry no keys in this composer. */
public final class Endpoint {
    private Endpoint() {
    }

    public static int currentKeyHash(ComposerImpl composer) {
        return 0;
    }
}
