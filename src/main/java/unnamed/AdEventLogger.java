package unnamed;

import android.content.Context;

/** Logs the exposure events of ad units where logging is on. */
public interface AdEventLogger {
    boolean isEnabled(Context context);

    void logEvent(Context context, String adUnitId, String event);
}
