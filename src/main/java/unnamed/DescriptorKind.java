package unnamed;

/** The kinds of structured serialized values: a class, or an object (a singleton). */
public final class DescriptorKind extends SerialKind {
    public static final DescriptorKind CLASS = new DescriptorKind("CLASS");
    public static final DescriptorKind OBJECT = new DescriptorKind("OBJECT");

    public final String name;

    private DescriptorKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
