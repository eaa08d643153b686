package unnamed;

/**
 * A named task that a task queue runs: runOnce does one run and answers the delay in nanoseconds
 * until the next, or -1 for none. A cancelable task may be dropped before it runs.
 */
public abstract class ScheduledTask {
    public final String name;
    public final boolean cancelable;
    public long nextExecuteNanoTime = -1L;

    public ScheduledTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}
