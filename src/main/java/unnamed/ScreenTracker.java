package unnamed;

/** Tracks an ad's time on screen; reset starts again when the ad pauses. */
public interface ScreenTracker {
    void reset();
}
