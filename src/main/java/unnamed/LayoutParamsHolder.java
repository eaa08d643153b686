package unnamed;

/**
 * Adds nothing beyond passing the parent to its builder base.
 */
public final class LayoutParamsHolder extends ContinuationBase2 {
    public LayoutParamsHolder(BaseMessage parent) {
        super(parent);
    }
}
