package unnamed;

/**
 * A result set once: by a value (a FailureWrapper for a failure), by cancellation, or from a
 * ResultSource.
 */
public final class CompletableResult {
    public boolean done;
    public boolean cancelled;
    public Object value;

    /** Sets the value unless a result is already set; false when it was. */
    public synchronized boolean complete(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    /** Cancels unless a result is already set; cause is not kept. */
    public synchronized boolean cancel(Throwable cause) {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        return true;
    }

    public void completeFrom(ResultSource source) {
        source.completeTo(this);
    }
}
