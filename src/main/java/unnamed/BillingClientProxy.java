package unnamed;

import android.util.Log;

/**
 * Stand-in for the billing client: it connects to no store, so every request fails; each event
 * is written to the log.
 */
public final class BillingClientProxy {
    public void logEvent(int reason, int operation, BillingStatus status) {
        Log.w("BillingClient", "event " + reason + " for operation " + operation + ": " + status.responseCode + " " + status.debugMessage);
    }
}
