package unnamed;

/**
 * Stand-in for kotlinx.serialization's descriptor of a primitive long, reached as
 * LongDescriptor.a; a primitive has no elements (f and j, as ElementsDescriptor names them).
 */
public final class LongDescriptor implements ElementsDescriptor {
    public static final LongDescriptor a = new LongDescriptor();

    private LongDescriptor() {
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public ElementsDescriptor j(int index) {
        throw new IllegalStateException("Primitive descriptor kotlin.Long does not have elements");
    }

    @Override
    public String toString() {
        return "kotlin.Long";
    }
}
