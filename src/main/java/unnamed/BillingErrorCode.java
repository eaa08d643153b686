package unnamed;

/** Billing results of failures inside the billing client. */
public final class BillingErrorCode {
    /** ERROR (6): the billing override of a license tester could not be read. */
    public static final BillingResult OVERRIDE_ERROR = BillingResponses.create(6, "An internal error occurred.");

    private BillingErrorCode() {
    }
}
