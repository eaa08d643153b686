package unnamed;

import java.security.interfaces.RSAPrivateKey;

/** An RSA-SSA-PSS private key: the RSA key, and its public key's hash and salt length. */
public final class RsaPssPrivateKey implements Primitive {
    public final RSAPrivateKey key;
    public final RsaPssPublicKey publicKey;

    public RsaPssPrivateKey(RSAPrivateKey key, RsaPssPublicKey publicKey) {
        this.key = key;
        this.publicKey = publicKey;
    }
}
