package unnamed;

/** The ids of a single-window source's media: PERIOD_UID is that of its only period. */
public final class SingleWindowSource {
    public static final Object PERIOD_UID = new Object();

    private SingleWindowSource() {
    }
}
