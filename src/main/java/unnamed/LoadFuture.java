package unnamed;

/** How an ad web view's load ends: completed, or failed with an error. Done once. */
public final class LoadFuture {
    public boolean done;
    public boolean completed;
    public RetryException failure;

    public synchronized void complete() {
        if (!done) {
            done = true;
            completed = true;
        }
    }

    public synchronized void fail(RetryException error) {
        if (!done) {
            done = true;
            failure = error;
        }
    }
}
