package unnamed;

/** The repeated-field handling of the lite and full runtimes. */
public final class ListSupports {
    public static final ListSupport lite = new ListSupport() {
    };
    public static final ListSupport full = new ListSupport() {
    };

    private ListSupports() {
    }
}
