package unnamed;

/** The outcome of a channel operation: holder is its value, or a FailedResult when it failed. */
public final class ChannelOutcome {
    public final Object holder;

    public ChannelOutcome(Object holder) {
        this.holder = holder;
    }

    /** The value of an outcome, or null for a failed one. */
    public static Object valueOrNull(Object outcome) {
        return outcome instanceof FailedResult ? null : outcome;
    }
}
