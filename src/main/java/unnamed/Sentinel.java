package unnamed;

/** The marker a lazy value holds until it is made: UNSET. */
public final class Sentinel {
    public static final Sentinel UNSET = new Sentinel();

    private Sentinel() {
    }
}
