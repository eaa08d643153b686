package unnamed;

/** The event store's limits: {@code b} is the most events read at once. */
public final class ku {
    public final long a;
    public final int b;

    public ku(long maxStorageBytes, int loadBatchSize) {
        this.a = maxStorageBytes;
        this.b = loadBatchSize;
    }
}
