package unnamed;

/** A map from int keys to values, kept sorted by key in arrays: the first size of keys and values. */
public final class ObjectStore {
    public int[] keys;
    public Object[] values;
    public int size;

    public ObjectStore(int capacity) {
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public Object valueAt(int index) {
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return values[index];
    }
}
