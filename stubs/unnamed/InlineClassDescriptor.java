package unnamed;

/**
 * Stand-in for kotlinx.serialization's InlineClassDescriptor, of an inline (value) class such as
 * kotlin.ULong: one element, described by the descriptor of the value it wraps (f and j, as
 * ElementsDescriptor names them).
 */
public final class InlineClassDescriptor implements ElementsDescriptor {
    public final String name;
    public final ElementsDescriptor valueDescriptor;

    public InlineClassDescriptor(String name, ElementsDescriptor valueDescriptor) {
        this.name = name;
        this.valueDescriptor = valueDescriptor;
    }

    @Override
    public int f() {
        return 1;
    }

    @Override
    public ElementsDescriptor j(int index) {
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
