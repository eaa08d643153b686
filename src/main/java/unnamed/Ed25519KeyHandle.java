/*
 * Holds Ed25519 key parameters together with a callback whose secret carries the private key. Use
 * create to build one: it rejects a private key that is not 32 bytes with
 * GeneralSecurityException, and hands any mismatch between the stored public key and the one
 * derived from the private key to ErrorLog.fail.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class Ed25519KeyHandle extends KeyHandle {

    public final KeyParameters parameters;

    public final Callback2 key;

    /**
     * Does no checks; create is the validating path.
     */
    public Ed25519KeyHandle(KeyParameters keyParams, Callback2 callback) {
        this.parameters = keyParams;
        this.key = callback;
    }

    public static Ed25519KeyHandle create(KeyParameters parameters, Callback2 key) throws GeneralSecurityException {
        if (((CallbackSource) key.secret).data.length != 32) {
            int length = ((CallbackSource) key.secret).data.length;
            // Capacity is the 65-character message prefix plus the digits of the length, so a
            // 16-byte key gives 67.
            StringBuilder sb = new StringBuilder(String.valueOf(length).length() + 65);
            sb.append("Ed25519 key must be constructed with key of length 32 bytes, not ");
            sb.append(length);
            throw new GeneralSecurityException(sb.toString());
        }
        // The stored public key must match the one derived from the private key.
        if (Arrays.equals(parameters.publicKey.toByteArray(),
                Ed25519Util.encode(Ed25519Util.derivePublicPoint(((CallbackSource) key.secret).toByteArray())))) {
            return new Ed25519KeyHandle(parameters, key);
        }
        // If fail returns, the caller gets null.
        ErrorLog.fail("Ed25519 keys mismatch");
        return null;
    }

    @Override
    public final FlagBase getKeyParameters() {
        return this.parameters.flags;
    }

    @Override
    public final KeyFormat getKeyFormat() {
        return this.parameters;
    }
}
