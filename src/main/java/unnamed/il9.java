package unnamed;

/** Billing results of a call to the store's billing service that could not be made. */
public final class il9 {
    /** SERVICE_DISCONNECTED (-1): the connection to the billing service is gone. */
    public static final BillingResult j = BillingResponses.create(-1, "Service connection is disconnected.");
    /** ERROR (6): the call failed inside the client. */
    public static final BillingResult h = BillingResponses.create(6, "An internal error occurred.");

    private il9() {
    }
}
