package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates either a group's entries (mode 1, read-only) or the map given to pv4 (mode 0), which
 * alone supports remove.
 */
public final class DualIterator
implements Iterator,
f93 {
    public final byte mode;
    public final Iterator source;

    public DualIterator(EntryGroup group) {
        this.mode = 1;
        this.source = group.entries.iterator();
    }

    public DualIterator(ov4 map) {
        this.mode = 0;
        pw6[] iterators = new pw6[8];
        for (int i = 0; i < 8; ++i) {
            iterators[i] = new rw6(this);
        }
        this.source = new pv4(map, iterators);
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                // In mode 0, the check reads pv4's G field instead of calling hasNext.
                return ((pv4)this.source).G;
            }
        }
        return this.source.hasNext();
    }
    @Override
    public final void remove() {
        switch (this.mode) {
            case 0: {
                ((pv4)this.source).remove();
                break;
            }
            default: {
                // Mode 1 iterators are read-only, so removal always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                return (Map.Entry)((pv4)this.source).next();
            }
        }
        return (GroupEntry)this.source.next();
    }
}
