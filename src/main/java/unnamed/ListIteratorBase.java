package unnamed;

import java.util.Iterator;

/** An iterator over a collection that can't change: remove always throws. */
public abstract class ListIteratorBase implements Iterator {
    public final byte kind;

    protected ListIteratorBase(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
