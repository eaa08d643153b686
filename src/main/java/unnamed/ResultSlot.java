package unnamed;

/** Holds the outcome of a pending call: once set, later results are ignored. */
public final class ResultSlot {

    public Object result;
    public Exception error;
    public boolean done;

    public synchronized void succeed(Object value) {
        if (!this.done) {
            this.done = true;
            this.result = value;
        }
    }

    public synchronized void fail(RuntimeException exception) {
        if (!this.done) {
            this.done = true;
            this.error = exception;
        }
    }
}
