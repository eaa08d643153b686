package unnamed;

import android.os.Handler;
import android.os.Looper;

/** What the dashboard shows, as the startup jobs last read it. */
public final class DashboardState {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static volatile StatusSnapshot lastSnapshot;
    /** Whether the device's mode reads "F". */
    public static volatile boolean flagged;
    /** The next timed calendar event within a day, or null. */
    public static volatile CalendarEvent nextEvent;

    private DashboardState() {
    }
}
