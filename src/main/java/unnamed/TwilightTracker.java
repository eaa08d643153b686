package unnamed;

import android.content.Context;
import android.location.LocationManager;

/** What the twilight check reads: the last known location, and its cached answer. */
public final class TwilightTracker {
    public final Object context;
    public final Object locationManager;
    public final Object cache = new TwilightCache();

    public TwilightTracker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
