package unnamed;

/**
 * A result that its owner completes once, with a value or, as a CompletedExceptionally, a
 * failure; getCompleted gives the value or throws the failure.
 */
public final class ResultDeferred implements DeferredJob {
    private boolean completed;
    private Object state;

    /** Completes with the state; false when it had completed already. */
    public synchronized boolean completeWith(Object state) {
        if (completed) {
            return false;
        }
        this.state = state;
        completed = true;
        notifyAll();
        return true;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    @Override
    public synchronized Object getCompleted() {
        if (!completed) {
            throw new IllegalStateException("This job has not completed yet");
        }
        if (state instanceof CompletedExceptionally) {
            ResultDeferred.<RuntimeException>sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
