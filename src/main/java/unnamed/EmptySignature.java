/*
 * A digest input that adds no bytes, shared through the single EMPTY instance.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements DigestInput {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
