package unnamed;

/** The builder of LayoutOptions, made from its default instance. */
public final class LayoutOptionsBuilder extends ContinuationBase2 {
    public LayoutOptionsBuilder(LayoutOptions defaultInstance) {
        super(defaultInstance);
    }
}
