/*
 * Holds constants computed by static helper calls that run once, when the interface is
 * initialized.
 */
package unnamed;

public interface BillingConstants {
  public static final int ZERO = initZero();

  static int initZero() {
    return 0;
  }

  public static final boolean actionsRegistered = registerActions();

  static boolean registerActions() {
    // Passes three pairs of action string and BillingAction to KeyValueMaps.fromPairs; the result
    // is not kept, and the method always returns true.
    KeyValueMaps.fromPairs(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", BillingAction.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BillingAction.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", BillingAction.ALTERNATIVE_BILLING_ACTION}, null);
    return true;
  }
}
