package unnamed;

import android.os.Bundle;

/** Logs analytics events, and is told of each one that the analytics service records. */
public interface AnalyticsEventListener {
    void logAnalyticsEvent(Bundle params);

    void onAnalyticsEvent(String eventName, Bundle params);
}
