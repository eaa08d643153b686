package unnamed;

/** The descriptor of a primitive value: its serial name, and no elements. */
public final class PrimitiveDescriptor implements vw5 {
    public final String serialName;

    public PrimitiveDescriptor(String serialName) {
        this.serialName = serialName;
    }

    /** The number of elements: none. */
    @Override
    public int f() {
        return 0;
    }

    @Override
    public vw5 j(int index) {
        throw new IndexOutOfBoundsException(serialName + " has no elements");
    }

    @Override
    public String toString() {
        return serialName;
    }
}
