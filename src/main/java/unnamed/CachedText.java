package unnamed;

/**
 * The state of a text field as the input method last saw it: the text, the selection (start and
 * end packed in a long) and the range being composed, if any.
 */
public final class CachedText {
    public final TextBuffer annotated;
    public final long selection;
    public final TimeUtils composition;

    public CachedText(TextBuffer annotated, long selection, TimeUtils composition) {
        this.annotated = annotated;
        this.selection = selection;
        this.composition = composition;
    }
}
