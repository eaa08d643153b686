package unnamed;

import java.security.Provider;
import java.security.Security;

/** The Conscrypt security provider, where the platform has one. */
public final class SpakeGroup {
    private static final String[] PROVIDER_NAMES = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};

    private SpakeGroup() {
    }

    /** The installed Conscrypt provider, else a new one from the Conscrypt library, else null. */
    public static Provider conscryptProvider() {
        for (String name : PROVIDER_NAMES) {
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                return provider;
            }
        }
        try {
            Class<?> conscrypt = Class.forName("org.conscrypt.Conscrypt");
            return (Provider) conscrypt.getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
