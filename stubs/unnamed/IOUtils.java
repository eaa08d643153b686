package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in: Google Play services' advertising ID lookup. Play services are not part of this build
 * (see ApiAvailability), so the lookup fails as it does on a device without them.
 */
public final class IOUtils {
    private IOUtils() {
    }

    /** The advertising ID and whether the user limits ad tracking. */
    public static final class IdInfo {
        public final String id;
        public final boolean limitAdTracking;

        public IdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }

    public static IdInfo getIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }
}
