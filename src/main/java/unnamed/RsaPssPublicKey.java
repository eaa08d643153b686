package unnamed;

import java.security.interfaces.RSAPublicKey;

/** An RSA-SSA-PSS public key: the RSA key, the hash (as "SHA-256") and the salt length in bytes. */
public final class RsaPssPublicKey implements Primitive {
    public final RSAPublicKey key;
    public final String hash;
    public final int saltLength;

    public RsaPssPublicKey(RSAPublicKey key, String hash, int saltLength) {
        this.key = key;
        this.hash = hash;
        this.saltLength = saltLength;
    }
}
