package unnamed;

/** Hands work items to the scheduler. */
public final class WorkSchedulerHolder {
    public static final String TAG = "WorkScheduler";

    /** Schedules one work item. */
    public interface Scheduler {
        void schedule(WorkInfoItem item);
    }

    public final Scheduler scheduler;

    public WorkSchedulerHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
