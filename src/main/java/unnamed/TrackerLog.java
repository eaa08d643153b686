package unnamed;

/** The log tag of deferred work's constraint tracking. */
public final class TrackerLog {
    public static final String TAG = "WM-ConstraintTracker";

    private TrackerLog() {
    }
}
