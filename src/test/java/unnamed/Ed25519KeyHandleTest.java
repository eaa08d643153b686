/*
 * Checks Ed25519KeyHandle.create with one fixed key pair. The private key is accepted alongside
 * its own public key, and the same private key with a public key one bit off must throw
 * GeneralSecurityException.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;
import java.util.HexFormat;

import org.junit.Test;

public class Ed25519KeyHandleTest {
    // RFC 8032, test 1: a private key and the public key that it derives.
    private static final byte[] PRIVATE = HexFormat.of().parseHex("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60");
    private static final byte[] PUBLIC = HexFormat.of().parseHex("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a");

    /**
     * Only the second KeyParameters argument carries the key; the other three stay null.
     */
    private static KeyParameters publicKey(byte[] key) {
        return new KeyParameters(null, new CallbackSource(key), null, null);
    }

    @Test
    public void acceptsAPrivateKeyWhosePublicKeyMatches() throws GeneralSecurityException {
        KeyParameters parameters = publicKey(PUBLIC);
        Ed25519KeyHandle handle = Ed25519KeyHandle.create(parameters, new Callback2(new CallbackSource(PRIVATE)));
        // assertSame requires the handle to keep the exact KeyParameters instance passed in, not
        // an equal copy.
        assertSame(parameters, handle.getKeyFormat());
    }

    @Test
    public void refusesAPrivateKeyOfAnotherPublicKey() {
        // Cloning leaves the shared PUBLIC array unchanged for the other test, and the XOR with 1
        // below flips the lowest bit of byte 0.
        byte[] other = PUBLIC.clone();
        other[0] ^= 1;
        assertThrows(GeneralSecurityException.class,
                () -> Ed25519KeyHandle.create(publicKey(other), new Callback2(new CallbackSource(PRIVATE))));
    }
}
