package unnamed;

/** A pending change that puts value under key. */
public final class PendingPut implements PendingChange {
    public final Object key;
    public final Object value;

    public PendingPut(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
