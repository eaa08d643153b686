package unnamed;

/**
 * Adds nothing beyond passing the parent to MessagePart.
 */
public final class LayoutParamsHolder extends MessagePart {
    public LayoutParamsHolder(BaseMessage parent) {
        super(parent);
    }
}
