package unnamed;

/**
 * Carries a load through its steps on an executor: it hears the fetched data or the failure, and
 * {@code phase} tells which step runs next.
 */
public abstract class AsyncDispatcher implements Runnable {
    public final ExecutorPair executors;
    public int phase;

    public AsyncDispatcher(ExecutorPair executors) {
        this.executors = executors;
    }

    /** The data of a fetch is ready for the request. */
    public abstract void dispatch(DigestInput digest, Object data, FetchTarget target, Object key, RequestToken request);

    /** A fetch for the request failed. */
    public abstract void reportFailure(RequestToken request, Exception exception, FetchTarget target, Object key);
}
