package unnamed;

/** Told the billing client's result together with the purchases it found. */
public interface PurchasesListener {
    void onResult(BillingResult result, MusicWidgetControllerState state);
}
