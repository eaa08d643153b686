/*
 * Pairs a caller-supplied MessageDigest with a fresh HashState and exposes that state through the
 * HashSink interface.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHolder implements HashSink {

    public final HashState state = new HashState();
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final HashState getState() {
        return state;
    }
}
