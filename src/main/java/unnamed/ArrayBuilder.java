package unnamed;

/**
 * Builds an array of primitives as a deserializer reads its elements: it grows (ensureCapacity),
 * counts them (size) and gives the array read (build, also toArray: each hands on to the other,
 * so a builder writes one of them).
 */
public abstract class ArrayBuilder {
    public abstract void ensureCapacity(int minCapacity);

    public abstract int size();

    public Object build() {
        return toArray();
    }

    public Object toArray() {
        return build();
    }
}
