package unnamed;

import java.util.LinkedHashMap;

/**
 * Stand-in: the measurement service's processor of session entries. Nothing is measured or sent:
 * it keeps the entries handled and not yet finished, by id, and a scheduler that only records that
 * it was started.
 */
public final class SessionProcessor {
    /** The scheduler of the service's uploads; no upload is made. */
    public static final class Scheduler {
        public boolean started;

        public void ensureStarted() {
            started = true;
        }
    }

    public final Scheduler scheduler = new Scheduler();
    public final LinkedHashMap<String, SessionEntry> entries = new LinkedHashMap<>();
    public boolean prepared;

    /** The processor's work may run on any thread here. */
    public void checkThread() {
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void prepare() {
        prepared = true;
    }

    public synchronized void handleEntry(SessionEntry entry) {
        entries.put(entry.id, entry);
    }

    public synchronized void finishEntry(SessionEntry entry) {
        entries.remove(entry.id);
    }
}
