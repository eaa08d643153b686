package unnamed;

/**
 * The descriptor of a class with a generated serializer: its serial name and the names of its
 * elements, added in order by l (with whether each is optional). f gives the number of elements
 * and j the descriptor of one (its serializer's, from the generated serializer).
 */
public final class SerializerClassDescriptor implements ElementsDescriptor {
    public final String serialName;
    public final GeneratedClassSerializer generatedSerializer;
    public final int elementsCount;
    public final String[] names;
    public final boolean[] optional;
    private int added;

    public SerializerClassDescriptor(String serialName, GeneratedClassSerializer generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementsCount = elementsCount;
        this.names = new String[elementsCount];
        this.optional = new boolean[elementsCount];
    }

    public final void l(String name, boolean isOptional) {
        names[added] = name;
        optional[added] = isOptional;
        added++;
    }

    @Override
    public int f() {
        return elementsCount;
    }

    @Override
    public ElementsDescriptor j(int index) {
        return generatedSerializer.c()[index].d();
    }

    @Override
    public String toString() {
        return serialName;
    }
}
