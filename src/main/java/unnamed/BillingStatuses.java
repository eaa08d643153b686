package unnamed;

/** Billing results: failedStatus when the store can't be reached (code 6, error). */
public final class BillingStatuses {
    private BillingStatuses() {
    }

    public static final BillingStatus failedStatus = new BillingStatus(6, "Billing service unavailable");
}
