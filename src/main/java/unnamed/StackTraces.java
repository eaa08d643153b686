package unnamed;

/** Stack traces. */
public final class StackTraces {
    /** The trace of an exception that captures none. */
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];

    private StackTraces() {
    }
}
