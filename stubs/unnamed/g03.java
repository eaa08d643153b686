package unnamed;

/**
 * Stand-in for a renamed serialization library descriptor of an inline (value) class, such as
 * kotlin.ULong: one element, described by the descriptor of the value it wraps (f and j, as vw5
 * names them).
 */
public final class g03 implements vw5 {
    public final String name;
    public final vw5 valueDescriptor;

    public g03(String name, vw5 valueDescriptor) {
        this.name = name;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public int f() {
        return 1;
    }

    @Override
    public vw5 j(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Illegal index " + index + ", " + name + " expects only 1 element");
        }
        return valueDescriptor;
    }

    @Override
    public String toString() {
        return name;
    }
}
