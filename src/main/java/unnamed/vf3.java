package unnamed;

/** An item's content that shows the content it wraps. */
public final class vf3 {
    public final ComposableLambdaImpl content;
    public final byte kind;

    public vf3(ComposableLambdaImpl content, byte kind) {
        this.content = content;
        this.kind = kind;
    }
}
