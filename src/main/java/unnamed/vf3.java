package unnamed;

/** An item's content that shows the content it wraps. */
public final class vf3 {
    public final po0 content;
    public final byte kind;

    public vf3(po0 content, byte kind) {
        this.content = content;
        this.kind = kind;
    }
}
