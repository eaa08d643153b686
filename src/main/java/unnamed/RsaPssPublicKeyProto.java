package unnamed;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

/** The stored form of an RSA public key: parser reads the key from its X.509 bytes. */
public final class RsaPssPublicKeyProto {
    private RsaPssPublicKeyProto() {
    }

    public static CollectionPredicate parser() {
        return bytes -> {
            try {
                return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec((byte[]) bytes));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalArgumentException("Not an RSA public key", e);
            }
        };
    }
}
