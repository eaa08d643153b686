package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad consent check (user messaging SDK, not rebuilt): no consent is ever
 * gathered here, so ads may never be requested and the callers take their no-ad path.
 */
public final class AdEligibility {

    private AdEligibility() {
    }

    public static boolean isEligible(Context context) {
        return false;
    }
}
