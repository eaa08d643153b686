package unnamed;

/** One keyframe of an animated value: the value at its start and at its end. */
public final class Keyframe {
    public Object startValue;
    public Object endValue;

    /** A keyframe whose value does not change. */
    public boolean isStatic() {
        return startValue == null ? endValue == null : startValue.equals(endValue);
    }
}
