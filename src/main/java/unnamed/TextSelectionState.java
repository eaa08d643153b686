package unnamed;

/** The selection of a text field: d drops it, keeping the cursor at position (none when null). */
public final class TextSelectionState {
    public boolean selecting;
    public Object position;

    public void d(Object position) {
        this.selecting = false;
        this.position = position;
    }
}
