package unnamed;

/** Told the billing client's result for a request that hands back nothing else. */
public interface BillingResultListener {
    void onResult(BillingResult result);
}
