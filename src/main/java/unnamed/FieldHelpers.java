package unnamed;

/** The unknown-field handling of the lite and full runtimes. */
public final class FieldHelpers {
    public static final FieldHelper lite = new FieldHelper() {
    };
    public static final FieldHelper full = new FieldHelper() {
    };

    private FieldHelpers() {
    }
}
