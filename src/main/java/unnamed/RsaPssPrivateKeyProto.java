package unnamed;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/** The stored form of an RSA private key: parser reads the key from its PKCS#8 bytes. */
public final class RsaPssPrivateKeyProto {
    private RsaPssPrivateKeyProto() {
    }

    public static CollectionPredicate parser() {
        return bytes -> {
            try {
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec((byte[]) bytes));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalArgumentException("Not an RSA private key", e);
            }
        };
    }
}
