package unnamed;

/** Keyframes as vectors: their times in order, the entry of each time, the length and the default easing. */
public final class IntSetSnapshot {
    public final vb4 timestamps;
    public final wb4 entries;
    public final int durationMillis;
    public final KeySource defaultEasing;

    public IntSetSnapshot(vb4 timestamps, wb4 entries, int durationMillis, KeySource defaultEasing) {
        this.timestamps = timestamps;
        this.entries = entries;
        this.durationMillis = durationMillis;
        this.defaultEasing = defaultEasing;
    }
}
