package unnamed;

/** Brings a focused text field's cursor into view, once the field is laid out (kind 2). */
public final class fd implements Runnable {
    public final BringIntoViewParent requester;
    public final TextFieldValue value;
    public final TextFieldState state;
    public final ho6 layout;
    public final OffsetMapping mapping;
    public final Object continuation;
    public final byte kind;

    public fd(BringIntoViewParent requester, TextFieldValue value, TextFieldState state, ho6 layout, OffsetMapping mapping, Object continuation, byte kind) {
        this.requester = requester;
        this.value = value;
        this.state = state;
        this.layout = layout;
        this.mapping = mapping;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        requester.bringIntoView(value, layout, mapping);
    }
}
