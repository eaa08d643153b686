package unnamed;

import java.security.MessageDigest;

/** The codec of an option that doesn't change the cache key: it writes nothing. */
public final class DefaultCodecs implements OptionCodec {
    public final byte kind;

    public DefaultCodecs(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void update(byte[] keyBytes, Object value, MessageDigest digest) {
    }
}
