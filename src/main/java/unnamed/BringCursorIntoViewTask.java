/*
 * A Runnable that, when run, asks a BringIntoViewParent to bring part of a text field into view,
 * passing it the field's current value, its text layout and the offset mapping captured when the
 * task was built.
 */
package unnamed;

/** Brings a focused text field's cursor into view, once the field is laid out (kind 2). */
public final class BringCursorIntoViewTask implements Runnable {
    public final BringIntoViewParent requester;
    public final TextFieldValue value;
    public final TextFieldState state;
    public final TextLayoutResultProxy layout;
    public final OffsetMapping mapping;
    public final Object continuation;
    public final byte kind;

    public BringCursorIntoViewTask(BringIntoViewParent requester, TextFieldValue value, TextFieldState state, TextLayoutResultProxy layout, OffsetMapping mapping, Object continuation, byte kind) {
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
        // The parent gets the value, layout and mapping in one call and decides from them what to
        // scroll; state, continuation and kind are not passed on.
        requester.bringIntoView(value, layout, mapping);
    }
}
