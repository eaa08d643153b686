package unnamed;

/** Tells whether a task handed to an executor has run. */
public final class TaskRunFlag {
    public volatile boolean done;
}
