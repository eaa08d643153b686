/*
 * Single-method callback that is handed a BillingResult.
 */
package unnamed;

public interface ResultListener4 {
    void onResult(BillingResult result);
}
