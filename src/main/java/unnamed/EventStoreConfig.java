package unnamed;

/** The event store's limits: {@code b} is the most events read at once. */
public final class EventStoreConfig {
    public final long a;
    public final int b;

    public EventStoreConfig(long maxStorageBytes, int loadBatchSize) {
        this.a = maxStorageBytes;
        this.b = loadBatchSize;
    }
}
