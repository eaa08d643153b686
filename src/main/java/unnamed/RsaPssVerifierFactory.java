/*
 * Turns an RSA-SSA-PSS public key into a verifying function that checks a signature over data with
 * the key's hash and salt length; it returns nothing when the signature matches.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Signature;

/** Makes the verifier of an RSA-SSA-PSS public key. */
public final class RsaPssVerifierFactory {
    public static final PrimitiveConstructor.Factory INSTANCE = key -> {
        RsaPssPublicKey publicKey = (RsaPssPublicKey) key;
        return (VerifyPrimitive) (signatureBytes, data) -> {
            Signature signature = RsaPssSignatures.forHash(publicKey.hash, publicKey.saltLength);
            signature.initVerify(publicKey.key);
            signature.update(data);
            // A mismatch is reported only by throwing, so callers treat a normal return as
            // success.
            if (!signature.verify(signatureBytes)) {
                throw new GeneralSecurityException("invalid signature");
            }
        };
    };

    private RsaPssVerifierFactory() {
    }
}
