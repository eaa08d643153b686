package unnamed;

/** Makes sure the crypto providers are in place before keys are bound; the platform's are. */
public final class CryptoInit {
    private static volatile boolean initialized;

    private CryptoInit() {
    }

    public static void ensureInitialized() {
        if (!initialized) {
            java.security.Security.getProviders();
            initialized = true;
        }
    }
}
