package unnamed;

import android.content.Context;

/**
 * Stand-in: Google Play services' availability check. Play services are not part of this build,
 * so every check answers 1 (service missing).
 */
public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
    public static final ApiAvailability DEFAULT = INSTANCE;

    public int checkAvailability(Context context, int minVersion) {
        return 1;
    }
}
