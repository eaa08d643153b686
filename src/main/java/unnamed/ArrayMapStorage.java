package unnamed;

/**
 * The storage of a linked map: elements in an array, each linked to the next through bits 31 to
 * 61 of its links entry; head is the first index and Integer.MAX_VALUE ends the list.
 */
public final class ArrayMapStorage {

    public Object[] elements;
    public long[] links;
    public int head = Integer.MAX_VALUE;
    public Object[] keysAndValues;
    public int size;

    public ArrayMapStorage(int capacity) {
        this.elements = new Object[capacity];
        this.links = new long[capacity];
        this.keysAndValues = new Object[capacity * 2];
    }
}
