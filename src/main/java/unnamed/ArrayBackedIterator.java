package unnamed;

import java.util.Iterator;

/**
 * Walks the entries of one node of a persistent map, kept as keys and values side by side in
 * elements: dataSize is the length of the entry part, index the next position.
 */
public abstract class ArrayBackedIterator implements Iterator {
    public Object[] elements = new Object[0];
    public int dataSize;
    public int index;

    public ArrayBackedIterator() {
    }

    /** Walks buffer's first dataSize slots from index. */
    public void reset(Object[] buffer, int dataSize, int index) {
        this.elements = buffer;
        this.dataSize = dataSize;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < dataSize;
    }
}
