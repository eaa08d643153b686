package unnamed;

import java.security.MessageDigest;

/**
 * A key of cached data (an image source, a signature): equal keys are equal objects, and a key
 * feeds its identity into a digest to name its disk cache file.
 */
public interface DigestInput {

    void updateDigest(MessageDigest digest);
}
