package unnamed;

import java.util.List;

/** Receives the purchases that a billing query found. */
public interface PurchasesQueryListener {
    void onPurchasesUpdated(BillingStatus status, List purchases);
}
