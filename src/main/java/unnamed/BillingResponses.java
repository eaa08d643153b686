package unnamed;

/** Billing results made by the app itself rather than by the billing service. */
public final class BillingResponses {
    /** BILLING_UNAVAILABLE (3): there is no billing service to answer. */
    public static final BillingResult UNAVAILABLE = create(3, "Billing service unavailable on device.");

    private BillingResponses() {
    }

    public static BillingResult create(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
