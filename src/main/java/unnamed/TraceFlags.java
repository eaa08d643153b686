package unnamed;

/** Whether spans of the ads code are traced; tracing is off here. */
public final class TraceFlags {

    private TraceFlags() {
    }

    public static boolean enabled() {
        return false;
    }
}
