package unnamed;

import android.os.Bundle;

/** Logs an event to the analytics service. */
public interface AnalyticsConnector {
    void logEvent(Bundle params);
}
