package unnamed;

import java.util.List;

/** Told the outcome of a purchase query: the status and the purchases found. */
public interface PurchaseListener {
    void onResult(BillingStatus status, List purchases);
}
