package unnamed;

/** An item's content that shows the content it wraps. */
public final class WrappedItemContent {
    public final ComposableLambdaImpl content;
    public final byte kind;

    public WrappedItemContent(ComposableLambdaImpl content, byte kind) {
        this.content = content;
        this.kind = kind;
    }
}
