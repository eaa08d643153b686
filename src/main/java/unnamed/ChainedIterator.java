/*
 * Iterates two iterators back to back, draining the first before reading from the second. The
 * constructor taking a ChainedMarker sets kind 0, which wraps every element in a StringWrapper;
 * this requires the first iterator to yield Integers and the second to yield Strings. The
 * two-argument constructor sets kind 1, which returns elements unchanged.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterator implements Iterator {

    // 0 = integers then strings, wrapped; 1 = plain concatenation
    public final byte kind;
    public final Iterator first;
    public final Iterator second;

    public ChainedIterator(ChainedMarker chainedMarker, Iterator it, Iterator it2) {
        this.kind = (byte) 0;
        this.first = it;
        this.second = it2;
    }

    public ChainedIterator(Iterator it, Iterator it2) {
        this.kind = (byte) 1;
        this.first = it;
        this.second = it2;
    }

    @Override
    public final boolean hasNext() {
        boolean b = false;
        switch (this.kind) {
            case 0:
                if (this.first.hasNext()) {
                    b = true;
                }
                else if (this.second.hasNext()) {
                    b = true;
                }
                return b;
            default:
                if (this.first.hasNext() || this.second.hasNext()) {
                    b = true;
                }
                return b;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.first.hasNext()) {
                    return new StringWrapper(((Integer) this.first.next()).toString());
                }
                if (this.second.hasNext()) {
                    return new StringWrapper((String) this.second.next());
                }
                // With both iterators exhausted, kind 0 hands off to ThrowHelper; the null return
                // comes only after that call.
                ThrowHelper.throwNoSuchElement();
                return null;
            default:
                if (this.first.hasNext()) {
                    return this.first.next();
                }
                // Once the first iterator is empty, kind 1 leaves end-of-data behaviour to the
                // second iterator's own next().
                return this.second.next();
        }
    }
}
