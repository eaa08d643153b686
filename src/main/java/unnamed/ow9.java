package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class ow9 extends ContinuationBase2 {
    public ow9(Object defaultInstance) {
        super(defaultInstance);
    }
}
