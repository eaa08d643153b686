package unnamed;

import java.util.AbstractList;

/**
 * The base of a message's repeated fields: mutable until makeImmutable, after which any change
 * throws.
 */
public abstract class ProtoListBase extends AbstractList implements ProtoList {
    public boolean mutable = true;

    public void makeImmutable() {
        mutable = false;
    }

    public void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
