package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The Pro pass: ad-free time the player earns in the games ("pro_pass_until" in the "pro_pass"
 * preferences; banked days wait in "pro_pass_wallet"), or buys. The store is not available in this
 * build, so nothing counts as bought.
 */
public final class PassUtils {

    /** The store's products for Pro. */
    public static final Set<String> productIds = new HashSet<>(Arrays.asList("pro_lifetime", "pro_monthly"));

    private PassUtils() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pro_pass", Context.MODE_PRIVATE);
    }

    public static boolean hasPass(Context context) {
        return prefs(context).getLong("pro_pass_until", 0L) > System.currentTimeMillis();
    }

    public static boolean isPassActive(Context context) { return hasPass(context); }
    public static boolean hasActivePass(Context context) { return hasPass(context); }

    /** Pro by a pass; a purchase would count too, but the store answers that nothing was bought. */
    public static boolean isPro(Context context) {
        return hasPass(context);
    }

    /** Adds {@code millis} of pass time from now (or from the end of the running pass); returns it. */
    public static long grantPass(Context context, long millis) {
        SharedPreferences p = prefs(context);
        long now = System.currentTimeMillis();
        p.edit().putLong("pro_pass_until", Math.max(now, p.getLong("pro_pass_until", 0L)) + millis)
                .putBoolean("pro_pass_end_seen", false).apply();
        return millis;
    }

    /** Starts the banked pass time. */
    public static void startWallet(Context context) {
        SharedPreferences p = prefs(context);
        long wallet = p.getLong("pro_pass_wallet", 0L);
        if (wallet <= 0L) return;
        p.edit().putLong("pro_pass_wallet", 0L).apply();
        grantPass(context, wallet);
    }
}
