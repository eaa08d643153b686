package unnamed;

/** Keyframes as vectors: their times in order, the entry of each time, the length and the default easing. */
public final class IntSetSnapshot {
    public final MutableIntList timestamps;
    public final MutableIntObjectMap entries;
    public final int durationMillis;
    public final KeySource defaultEasing;

    public IntSetSnapshot(MutableIntList timestamps, MutableIntObjectMap entries, int durationMillis, KeySource defaultEasing) {
        this.timestamps = timestamps;
        this.entries = entries;
        this.durationMillis = durationMillis;
        this.defaultEasing = defaultEasing;
    }
}
