package unnamed;

/**
 * How a piece of work went: the item, the item to try next if any, and the failure if any. It
 * succeeded when there is neither.
 */
public final class TaskResult {
    public final CancelableItem item;
    public final CancelableItem next;
    public final Throwable throwable;

    public TaskResult(CancelableItem item, CancelableItem next, Throwable throwable) {
        this.item = item;
        this.next = next;
        this.throwable = throwable;
    }

    /** Only the item and its failure; the mask tells which arguments were left out (2: next). */
    public TaskResult(CancelableItem item, Throwable throwable, int mask) {
        this(item, null, throwable);
    }

    public boolean succeeded() {
        return next == null && throwable == null;
    }

    public Throwable failure() {
        return throwable;
    }
}
