package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class ProtoWrapper extends ContinuationBase2 {
    public ProtoWrapper(Object defaultInstance) {
        super(defaultInstance);
    }
}
