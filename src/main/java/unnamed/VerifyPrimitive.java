package unnamed;

import java.security.GeneralSecurityException;

/** Checks a signature of data with a public key; a signature that does not match throws. */
public interface VerifyPrimitive {
    void verify(byte[] signature, byte[] data) throws GeneralSecurityException;
}
