/*
 * Runs one piece of analytics bookkeeping, chosen by mode, against the preferences from
 * Analytics.prefs() and the Analytics event log. Mode 0 records a checkout. Mode 1 turns a later
 * purchase into events, but only if it comes within seven days of that checkout. Any other mode
 * counts one use of the feature named by value. The counters written by the default branch ("t_"
 * and "d_" plus the feature name, and "last_feature") are what mode 1 reads back, so a purchase
 * event carries the last feature used and the features used most.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Deferred analytics work: checkout start, purchase attribution and feature-use counting. */
public final class AnalyticsEventTask implements Runnable {

    /**
     * Selects the branch in run(): 0 for checkout, 1 for purchase, and any other value for a
     * feature use.
     */
    public final byte mode;
    /**
     * Holds a plan name in modes 0 and 1, where it is the third argument to Analytics.params, and
     * a feature name otherwise, where it is the suffix of the counter keys.
     */
    public final String value;

    public AnalyticsEventTask(String value, byte mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Stores the plan and the checkout time; mode 1 later tests that time against its
                // seven-day window.
                Analytics.prefs()
                        .edit()
                        .putString("pro_plan", value)
                        .putLong("pro_checkout_at", System.currentTimeMillis())
                        .apply();
                Analytics.logEvent(
                        "pro_checkout",
                        Analytics.params(
                                "plan",
                                Analytics.planLabel(),
                                value));
                break;
            case 1:
                SharedPreferences prefs = Analytics.prefs();
                // A stored 0 means no checkout is on record, so nothing is logged. The limit
                // 604800000 ms is 7 × 86,400,000; a purchase three days after checkout is
                // 259,200,000 ms later and passes.
                long checkoutAt = prefs.getLong("pro_checkout_at", 0L);
                // purchase counts only within seven days of the checkout
                if (checkoutAt != 0L && System.currentTimeMillis() - checkoutAt <= 604800000L) {
                    // Removing the timestamp makes a second purchase from the same checkout fail
                    // the test above and log nothing.
                    prefs.edit().remove("pro_checkout_at").apply();
                    Bundle purchaseParams =
                            Analytics.params(
                                    "plan",
                                    Analytics.planLabel(),
                                    value);
                    // group_id carries the feature most recently counted by the default branch, or
                    // "none" if no feature has been counted.
                    purchaseParams.putString(
                            "group_id", prefs.getString("last_feature", "none"));
                    Analytics.logEvent("pro_bought", purchaseParams);

                    ArrayList<Map.Entry<String, Integer>> featureEntries = new ArrayList<>();
                    // Only "t_" keys holding an Integer are kept, and substring(2) drops the
                    // prefix, so "t_notes" with 4 becomes the entry notes=4; the "d_" keys are
                    // skipped.
                    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                        if (entry.getKey().startsWith("t_")
                                && entry.getValue() instanceof Integer) {
                            featureEntries.add(
                                    new AbstractMap.SimpleEntry<>(
                                            entry.getKey().substring(2),
                                            (Integer) entry.getValue()));
                        }
                    }
                    Collections.sort(featureEntries, new ItemComparator((byte) 11));
                    // Keeps at most ten entries in ItemComparator order, and fewer when fewer
                    // features have been counted.
                    List<Map.Entry<String, Integer>> topEntries =
                            featureEntries.subList(0, Math.min(10, featureEntries.size()));
                    for (Map.Entry<String, Integer> entry : topEntries) {
                        Bundle topFeature =
                                Analytics.params(
                                        "feature",
                                        entry.getKey(),
                                        value);
                        // The feature's total use count goes into the "value" parameter, with one
                        // pro_buyer_feature event per kept entry.
                        topFeature.putLong("value", entry.getValue());
                        Analytics.logEvent("pro_buyer_feature", topFeature);
                    }
                }
                break;
            default:
                // a repeat of the feature just tracked within five seconds is not counted again
                boolean suppressDuplicate =
                        value.equals(Analytics.recentFeature)
                                && SystemClock.elapsedRealtime() - Analytics.recentFeatureAt < 5_000L;
                // The field is cleared whether or not the repeat was suppressed, so after one
                // match the next call with the same feature is counted.
                Analytics.recentFeature = null;
                if (!suppressDuplicate) {
                    SharedPreferences prefs2 = Analytics.prefs();
                    // Both counters start from 0 when their key is absent, so the first use makes
                    // each of them 1.
                    int dailyCount =
                            prefs2.getInt("d_".concat(value), 0) + 1;
                    int totalCount =
                            prefs2.getInt("t_".concat(value), 0) + 1;
                    prefs2.edit()
                            .putInt("d_".concat(value), dailyCount)
                            .putInt("t_".concat(value), totalCount)
                            .putString("last_feature", value)
                            .apply();
                    // feature_use is logged only when the "d_" counter goes from absent or 0 to 1;
                    // later uses only raise the counters.
                    if (dailyCount == 1) {
                        Analytics.logEvent(
                                "feature_use",
                                Analytics.params(
                                        "feature",
                                        value,
                                        Analytics.planTag()));
                    }
                }
                break;
        }
    }
}
