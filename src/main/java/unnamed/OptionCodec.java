package unnamed;

import java.security.MessageDigest;

/** Writes an option's value into the cache key digest, after the option's key bytes. */
public interface OptionCodec {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
