package unnamed;

/** Holds the app's one ads state. */
public final class PurchaseStatePayload {
    public final PurchaseState state = new PurchaseState();

    public PurchaseState getState() {
        return state;
    }
}
