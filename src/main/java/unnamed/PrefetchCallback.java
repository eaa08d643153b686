/*
 * Holds the settings, task, host and scheduler that a lazy layout's prefetch scheduling works
 * with, all final and set once in the constructor, plus a kind byte.
 */
package unnamed;

/** Compose stand-in: schedules a lazy layout's prefetches with its scheduler. */
public final class PrefetchCallback {
    public final byte kind;
    public final PrefetchSettings settings;
    public final PrefetchTask task;
    public final PrefetchHost host;
    public final Object scheduler;

    public PrefetchCallback(PrefetchSettings settings, PrefetchTask task, PrefetchHost host, Object scheduler, byte kind) {
        this.kind = kind;
        this.settings = settings;
        this.task = task;
        this.host = host;
        this.scheduler = scheduler;
    }
}
