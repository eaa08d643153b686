package unnamed;

import java.util.AbstractList;

/**
 * A repeated field of a lite message: a list that edits only while mutable (checkMutable), and
 * grows into a mutable copy with more room (copyPrefix, also read as mutableCopyWithCapacity).
 */
public abstract class AbstractPackedList extends AbstractList implements ProtoList {
    public boolean mutable;

    public AbstractPackedList(boolean mutable) {
        this.mutable = mutable;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void makeImmutable() {
        mutable = false;
    }

    /** A mutable copy of this list with room for capacity elements. */
    public abstract Object copyPrefix(int capacity);

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        return (ProtoList) copyPrefix(capacity);
    }
}
