package unnamed;

/** Stand-in for the billing library's holder of a purchase call's listener. */
public class PurchaseListenerHolder {
    public final Object listener;

    public PurchaseListenerHolder(Object listener) {
        this.listener = listener;
    }
}
