package unnamed;

/** The descriptor of a primitive value: its serial name, and no elements. */
public final class PrimitiveDescriptor implements ElementsDescriptor {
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
    public ElementsDescriptor j(int index) {
        throw new IndexOutOfBoundsException(serialName + " has no elements");
    }

    @Override
    public String toString() {
        return serialName;
    }
}
