package unnamed;

/** The running work's future: task completes with whether the work needs rescheduling. */
public final class WorkFuture {
    public final PendingFuture.Delegate task;

    public WorkFuture(PendingFuture.Delegate task) {
        this.task = task;
    }
}
