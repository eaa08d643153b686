package unnamed;

/**
 * Keeps non-fatal events for the crash reporter. Crash reports are not sent anywhere here, so
 * each event is only recorded in its report store.
 */
public class EventPersister {

    /** Where persisted events are kept. */
    public static final class ReportStore {
        public final java.util.List<Object[]> events = new java.util.ArrayList<>();

        public synchronized void persistEvent(Object event, String sessionId, boolean highPriority) {
            events.add(new Object[]{event, sessionId, highPriority});
        }
    }

    public final ReportStore reportStore = new ReportStore();

    public void persist(Throwable error, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        reportStore.persistEvent(new Object[]{error, thread.getName(), type, fatal}, metadata.sessionId, false);
    }
}
