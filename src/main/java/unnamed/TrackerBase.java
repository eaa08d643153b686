package unnamed;

/**
 * Tracks entries by key: obtain gives a key's entry, made on first use; queue records a change
 * that flushPending applies to the cache under lock; remove forgets a key; reset drops all.
 */
public abstract class TrackerBase {
    public static final Object lock = new Object();

    public final byte kind;

    public TrackerBase(byte kind) {
        this.kind = kind;
    }

    public abstract void queue(Converter key);

    public abstract void flushPending();

    public abstract void reset();

    public abstract CacheSettings obtain(Converter key);

    public abstract void remove(TaskHandle handle);
}
