package unnamed;

/** Hears that an animated value changed; by default whatever shows the value redraws. */
public interface AnimationCallback {
    default void onValueChanged() {
        invalidate();
    }

    /** Redraws what shows the animated value. */
    default void invalidate() {
    }
}
