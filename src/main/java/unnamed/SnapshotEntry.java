package unnamed;

/** A keyframe's value as a vector, and the easing from it to the next. */
public final class SnapshotEntry {
    public final AnimationVector value;
    public final KeySource easing;

    public SnapshotEntry(AnimationVector value, KeySource easing) {
        this.value = value;
        this.easing = easing;
    }
}
