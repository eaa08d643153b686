/*
 * Turns input bytes plus secret bytes into new bytes, and may throw a GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytePairTransform {
    byte[] transformBytes(byte[] input, byte[] secret) throws GeneralSecurityException;
}
