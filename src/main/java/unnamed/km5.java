package unnamed;

/** A session that runs in scope a and keeps its usage subscription in d. */
public class km5 {
    public CancellableScope a;
    public ConnectionManager d;
    public boolean stopped;

    /** Marks the session stopped. */
    public void g() {
        stopped = true;
    }
}
