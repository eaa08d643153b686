package unnamed;

import java.security.SecureRandom;

/** Random bytes from the platform's secure generator, one generator per thread. */
public final class SecureRandomBytes {
    private static final ThreadLocal<SecureRandom> RANDOM = ThreadLocal.withInitial(SecureRandom::new);

    private SecureRandomBytes() {
    }

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.get().nextBytes(bytes);
        return bytes;
    }
}
