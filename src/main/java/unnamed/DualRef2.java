package unnamed;

/** The empty start value that an asynchronous ad call is chained to. */
public final class DualRef2 {
    public static final DualRef2 INSTANCE = new DualRef2();

    private DualRef2() {
    }
}
