package unnamed;

/**
 * A read-only list kept in a run of an array: getArray, from getOffset up to getLength;
 * copyInto copies the elements out and returns how many it copied.
 */
public abstract class ImmutableBase extends ImmutableList {
    public abstract Object[] getArray();

    public abstract int getOffset();

    public abstract int getLength();

    public int copyInto(Object[] destination) {
        int count = getLength() - getOffset();
        System.arraycopy(getArray(), getOffset(), destination, 0, count);
        return count;
    }
}
