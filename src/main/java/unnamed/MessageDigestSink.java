package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A reusable SHA-256 digest, lent out by a pool to compute cache keys. */
public final class MessageDigestSink {

    public final MessageDigest digest;

    public MessageDigestSink() {
        try {
            this.digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
