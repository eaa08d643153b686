package unnamed;

/** The job that the work's coroutines run under; cancelling it cancels them. */
public final class ParentJob {
    public volatile boolean cancelled;
}
