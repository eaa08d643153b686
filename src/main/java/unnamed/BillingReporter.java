package unnamed;

import android.util.Log;

/**
 * Stand-in for the billing library's usage reporter, which sends billing events to the store's
 * servers. Billing is not rebuilt: each event is only written to the log.
 */
public final class BillingReporter {

    public final void report(int reason, int source, BillingResult result) {
        Log.d("BillingReporter", "billing event " + reason + " from " + source + ": " + result);
    }
}
