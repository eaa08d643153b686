package unnamed;

/** One text tools button: which transform (mode) to apply to view's input text. */
public final class TransformRequest {
    public final TextToolsView view;
    public final byte mode;

    public TransformRequest(TextToolsView view, byte mode) {
        this.view = view;
        this.mode = mode;
    }
}
