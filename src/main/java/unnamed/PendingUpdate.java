package unnamed;

/** An update of a data store that waits in its queue; ack is completed when it is done or fails. */
public final class PendingUpdate {
    public final CollectionPredicate transform;
    public final ResultDeferred ack;

    public PendingUpdate(CollectionPredicate transform, ResultDeferred ack) {
        this.transform = transform;
        this.ack = ack;
    }
}
