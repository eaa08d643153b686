package unnamed;

/** A keyframe's value as a vector, and the easing from it to the next. */
public final class SnapshotEntry {
    public final pi value;
    public final KeySource easing;

    public SnapshotEntry(pi value, KeySource easing) {
        this.value = value;
        this.easing = easing;
    }
}
