package unnamed;

/** Stand-in for a renamed settable result: it takes a value or a failure, the first one only. */
public final class SettableResult {
    public Object value;
    public Throwable failure;
    public boolean done;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        done = true;
        this.failure = failure;
        return true;
    }
}
