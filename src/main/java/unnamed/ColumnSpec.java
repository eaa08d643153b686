package unnamed;

/** The hash functions a packed format may use for its tags; I, the one predefined formats use, is SHA256. */
public final class ColumnSpec {
    public static final ColumnSpec SHA1 = new ColumnSpec("SHA1");
    public static final ColumnSpec SHA224 = new ColumnSpec("SHA224");
    public static final ColumnSpec SHA256 = new ColumnSpec("SHA256");
    public static final ColumnSpec SHA384 = new ColumnSpec("SHA384");
    public static final ColumnSpec SHA512 = new ColumnSpec("SHA512");
    public static final ColumnSpec I = SHA256;

    public final String name;

    private ColumnSpec(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
