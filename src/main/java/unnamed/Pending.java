package unnamed;

/**
 * A request to bring something into view: what gives its current bounds, and the result that is
 * completed once it is in view.
 */
public final class Pending {
    public final ValueSupplier2 boundsSupplier;
    public final CompletableResult callback;

    public Pending(ValueSupplier2 boundsSupplier, CompletableResult callback) {
        this.boundsSupplier = boundsSupplier;
        this.callback = callback;
    }
}
