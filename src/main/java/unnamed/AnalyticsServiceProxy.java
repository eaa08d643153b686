package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in: the analytics client's link to its remote service (TaskRunnable5, kinds 2 to 4).
 * Analytics are not rebuilt: service stays null, so the data is discarded with a log line.
 */
public final class AnalyticsServiceProxy {
    /** How long the link stays up after the last send. */
    private static final long IDLE_MILLIS = 60000L;
    public final Object host;
    public AnalyticsService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable disconnect = () -> service = null;

    public AnalyticsServiceProxy(AnalyticsHost host) {
        this.host = host;
    }

    /** Hands a record to the service; with no service to read it, it is only logged. */
    public void sendToService(AnalyticsService service, AbstractParcelable record, RequestContext requestContext) {
        Log.d("Analytics", "record " + (record == null ? "none" : record.getClass().getSimpleName()) + " to " + service);
    }

    /** Keeps the link up for another idle period. */
    public void refreshIdleTimer() {
        handler.removeCallbacks(disconnect);
        handler.postDelayed(disconnect, IDLE_MILLIS);
    }
}
