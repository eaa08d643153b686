package unnamed;

/**
 * Completes a PendingFuture from a callback: set gives it its value, setException its failure.
 * Once the future is settled the references are dropped. tag describes the work (for debugging),
 * key the callback's registration, cancelFuture what is told of a cancellation, cancelled whether
 * the work was cancelled, and filter which failures are passed on.
 */
public final class FutureCompleter {
    public Object tag;
    public Object key;
    public PendingFuture future;
    public Object cancelFuture;
    public boolean cancelled;
    public ExceptionFilter filter;

    public boolean set(Object value) {
        PendingFuture target = future;
        boolean wasSet = target != null && target.set(value);
        if (wasSet) {
            clear();
        }
        return wasSet;
    }

    public boolean setException(Throwable throwable) {
        PendingFuture target = future;
        boolean wasSet = target != null && target.setException(throwable);
        if (wasSet) {
            clear();
        }
        return wasSet;
    }

    private void clear() {
        tag = null;
        key = null;
        future = null;
        cancelFuture = null;
    }
}
