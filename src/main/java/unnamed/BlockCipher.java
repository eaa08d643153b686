package unnamed;

import java.security.GeneralSecurityException;

/** Computes a message authentication code of the given length over the data. */
public interface BlockCipher {

    byte[] computeMac(int length, byte[] data) throws GeneralSecurityException;
}
