package unnamed;

/** How a load ends: completed, or failed with an error. Done once; later calls are ignored. */
public final class LoadOutcome {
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
