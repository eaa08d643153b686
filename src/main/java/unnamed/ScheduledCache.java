package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Entries kept for a while; scheduler runs the clean-ups. */
public final class ScheduledCache {
    public final WorkScheduler scheduler;
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public ScheduledCache(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
