/*
 * Holds the app context and the four trackers that deferred work's constraints are read from, all
 * fixed at construction.
 */
package unnamed;

import android.content.Context;

/** The trackers that deferred work's constraints are followed through. */
public final class TrackerSet {
    public final Context context;
    public final NetworkStateTracker networkTracker;
    /**
     * The charging, battery and storage trackers are typed only as Object, so nothing here checks
     * what kind they are.
     */
    public final Object chargingTracker;
    public final Object batteryTracker;
    public final Object storageTracker;

    public TrackerSet(Context context, NetworkStateTracker networkTracker, Object chargingTracker, Object batteryTracker, Object storageTracker) {
        this.context = context;
        this.networkTracker = networkTracker;
        this.chargingTracker = chargingTracker;
        this.batteryTracker = batteryTracker;
        this.storageTracker = storageTracker;
    }
}
