package unnamed;

/** The laid-out text of a text field, as the field keeps it for placing the cursor. */
public final class TextLayoutResultProxy {
    public final Object layoutResult;

    public TextLayoutResultProxy(Object layoutResult) {
        this.layoutResult = layoutResult;
    }
}
