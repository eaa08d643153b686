package unnamed;

import java.util.Map;

/** The upload scheduling of each priority ({@link EventSource} to {@link PolicyEntry}). */
public final class SchedulerPolicy {
    public final Map entries;

    public SchedulerPolicy(Map entries) {
        this.entries = entries;
    }

    /**
     * The delay before an upload: the priority's delta, tripled for each attempt after the first
     * and at least the wait until the backend's next allowed call, capped at the priority's
     * longest delay.
     */
    public long delayFor(EventSource priority, long nextCallMillis, int attempt) {
        long untilNext = nextCallMillis - System.currentTimeMillis();
        PolicyEntry entry = (PolicyEntry) entries.get(priority);
        long backoff = entry.delta * (long) Math.pow(3.0, Math.max(0, attempt - 1));
        return Math.min(Math.max(backoff, untilNext), entry.maxAllowedDelay);
    }
}
