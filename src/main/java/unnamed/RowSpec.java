package unnamed;

/**
 * The output prefix variants of a table format's keys: a five-byte prefix with the key id, the
 * older crunchy form of it, or none. G is the variant that predefined formats use.
 */
public final class RowSpec {
    public static final RowSpec TINK = new RowSpec("TINK");
    public static final RowSpec CRUNCHY = new RowSpec("CRUNCHY");
    public static final RowSpec NO_PREFIX = new RowSpec("NO_PREFIX");
    public static final RowSpec G = TINK;

    public final String name;

    private RowSpec(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
