package unnamed;

/** When scheduled work may run. */
public final class SchedulePolicy {

    public final long delayMs;

    public SchedulePolicy(long delayMs) {
        this.delayMs = delayMs;
    }
}
