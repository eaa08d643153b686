package unnamed;

/** A delivery to make later through its owner's dispatcher. */
public final class DeferredCallback {
    public final HubDispatcher owner;

    public DeferredCallback(HubDispatcher owner) {
        this.owner = owner;
    }
}
