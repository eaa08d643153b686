package unnamed;

/** An array of unsigned 16-bit values, kept in a short array. */
public final class ShortArray {
    public final short[] storage;

    public ShortArray(short[] storage) {
        this.storage = storage;
    }

    public int size() {
        return storage.length;
    }

    /** The value at the index, from 0 to 65535. */
    public int get(int index) {
        return storage[index] & 0xFFFF;
    }
}
