package unnamed;

/** The kind of a primitive serial type, by its Kotlin name. */
public final class PrimitiveKind extends SerialKind {
    public static final PrimitiveKind c = new PrimitiveKind("BYTE");
    public static final PrimitiveKind e = new PrimitiveKind("DOUBLE");
    public static final PrimitiveKind INT = new PrimitiveKind("INT");
    public static final PrimitiveKind STRING = new PrimitiveKind("STRING");

    public final String name;

    private PrimitiveKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
