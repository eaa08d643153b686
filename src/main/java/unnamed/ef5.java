package unnamed;

/** Tells whether a task handed to an executor has run. */
public final class ef5 {
    public volatile boolean done;
}
