package unnamed;

/** The output prefix variants of a packed format's keys; c, the one predefined formats use, is TINK. */
public final class ByteOrderSpec {
    public static final ByteOrderSpec TINK = new ByteOrderSpec("TINK");
    public static final ByteOrderSpec CRUNCHY = new ByteOrderSpec("CRUNCHY");
    public static final ByteOrderSpec NO_PREFIX = new ByteOrderSpec("NO_PREFIX");
    public static final ByteOrderSpec c = TINK;

    public final String name;

    private ByteOrderSpec(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
