package unnamed;

/**
 * The billing library's logging level; 0 logs nothing extra.
 */
public final class x29 {
    public static int a;

    private x29() {
    }

    /**
     * The bundle a billing call answers with when the service could not give one: the result's
     * code and message; reason (why the call failed) is logged when logging is on.
     */
    public static android.os.Bundle c(int reason, BillingResult result) {
        if (a > 0) {
            android.util.Log.w("BillingClient", "Billing call failed, reason " + reason + ": " + result);
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("RESPONSE_CODE", result.responseCode);
        bundle.putString("DEBUG_MESSAGE", result.debugMessage);
        return bundle;
    }
}
