package unnamed;

import android.content.Context;

/**
 * Ad SDK stand-in: finds the service that sends buffered ad pings. The ad SDK is not part of this
 * build, so there is no such service and pings stay buffered.
 */
public final class PingHelper {
    public static MainHandler mainHandler;

    private PingHelper() {
    }

    public static PingService getService(Context context) {
        return null;
    }
}
