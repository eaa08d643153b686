package unnamed;

/** A text as shown, with the range its offsets map over. */
public final class MappedText {
    public final TextBuffer text;
    public final OffsetRange range;

    public MappedText(TextBuffer text, OffsetRange range) {
        this.text = text;
        this.range = range;
    }
}
