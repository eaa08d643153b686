package unnamed;

/** The broadcasts the billing library listens to, by what they tell it. */
public enum BillingAction {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
