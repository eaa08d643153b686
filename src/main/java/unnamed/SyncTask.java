package unnamed;

/** Sends the queued events at once through its transport's backend (at the highest priority). */
public final class SyncTask {

    /** Makes the requests that the event store sends. */
    public interface Backend {
        Object createRequest(EventSource priority);
    }

    /** The transport and its backend. */
    public static final class Transport {
        public final Backend backend;

        public Transport(Backend backend) {
            this.backend = backend;
        }
    }

    public final Transport transport;

    public SyncTask(Transport transport) {
        this.transport = transport;
    }
}
