package unnamed;

/** A tracker's entry for one key: an update puts the value under the key at the next flush. */
public final class TrackedEntry implements CacheSettings {
    public final ActivityTracker tracker;
    public final Converter key;
    public final byte kind;

    public TrackedEntry(ActivityTracker tracker, Converter key, byte kind) {
        this.tracker = tracker;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void accept(Object update) {
        synchronized (TrackerBase.lock) {
            tracker.pending.add(new PendingPut(key, update));
        }
    }
}
