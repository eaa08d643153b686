package unnamed;

import java.security.GeneralSecurityException;

/** Computes a message authentication code of the given length. */
public interface MacFunction {
    byte[] computeMac(int outputLength, byte[] data) throws GeneralSecurityException;
}
