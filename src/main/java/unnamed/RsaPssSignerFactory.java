/*
 * Turns an RSA-SSA-PSS private key into a signing function that signs data with PSS, using the
 * hash and salt length kept on the key's public key.
 */
package unnamed;

import java.security.Signature;

/** Makes the signer of an RSA-SSA-PSS private key. */
public final class RsaPssSignerFactory {
    public static final PrimitiveConstructor.Factory INSTANCE = key -> {
        RsaPssPrivateKey privateKey = (RsaPssPrivateKey) key;
        return (SignPrimitive) data -> {
            // A new Signature is made on every call, so separate calls share no Signature state.
            Signature signature = RsaPssSignatures.forHash(privateKey.publicKey.hash, privateKey.publicKey.saltLength);
            signature.initSign(privateKey.key);
            signature.update(data);
            return signature.sign();
        };
    };

    private RsaPssSignerFactory() {
    }
}
