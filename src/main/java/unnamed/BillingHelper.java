package unnamed;

import android.content.Context;

/**
 * Whether ad removal was bought. Billing is a stand-in here: nothing is bought through it, so
 * only a pass already recorded as Pro counts.
 */
public final class BillingHelper {
    private BillingHelper() {
    }

    public static boolean isPurchased(Context context) {
        return PremiumChecker.isPremium(context);
    }
}
