package unnamed;

/**
 * What a task needs to settle the future it was started for: the future, the future that catches
 * a cancellation of the task, and a tag naming the task (for debugging).
 */
public final class CallbackHolder {
    public Object reference;
    public PendingFuture future;
    public ExceptionFilter filter;
}
