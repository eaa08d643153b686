/*
 * Tracks whether an ad unit is on screen and logs a begin or end exposure event each time that
 * state flips. Visibility events arrive through onAdEvent, which forwards to setExposed. The
 * exposed flag is only read and changed while holding lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AdExposureTracker implements AdListener2 {
    public boolean exposed;
    public final Object lock;
    public final String adUnitId;
    public final Context context;

    /**
     * Stores the application context when getApplicationContext returns one, otherwise the given
     * context itself.
     */
    public AdExposureTracker(Context context, String adUnitId) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.adUnitId = adUnitId;
        this.exposed = false;
        this.lock = new Object();
    }

    /**
     * Does nothing while the logger is disabled, so a change requested then is not remembered.
     * Repeating the current value is a no-op: setExposed(true) twice logs a single
     * beginAdUnitExposure.
     */
    public final void setExposed(boolean exposed) {
        AppContainer appContainer = AppContainer.instance;
        AdEventLogger logger = appContainer.adManager;
        Context context = this.context;
        if (logger.isEnabled(context)) {
            synchronized (this.lock) {
                if (this.exposed != exposed) {
                    this.exposed = exposed;
                    String adUnitId = this.adUnitId;
                    // With an empty ad unit id the flag still changes, but no event is logged.
                    if (!TextUtils.isEmpty(adUnitId)) {
                        boolean nowExposed = this.exposed;
                        if (nowExposed) {
                            AdEventLogger beginLogger = appContainer.adManager;
                            if (beginLogger.isEnabled(context)) {
                                beginLogger.logEvent(context, adUnitId, "beginAdUnitExposure");
                            }
                        } else {
                            AdEventLogger endLogger = appContainer.adManager;
                            if (endLogger.isEnabled(context)) {
                                endLogger.logEvent(context, adUnitId, "endAdUnitExposure");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override // unnamed.AdListener2
    public final void onAdEvent(AdEvent adEvent) {
        setExposed(adEvent.visible);
    }
}
