package unnamed;

import java.security.GeneralSecurityException;

/** Signs data with a private key. */
public interface SignPrimitive {
    byte[] sign(byte[] data) throws GeneralSecurityException;
}
