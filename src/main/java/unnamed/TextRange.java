package unnamed;

/** A run of a text, from start up to (not including) end. */
public class TextRange {
    public final String text;
    public final int start;
    public final int end;

    public TextRange(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return text.substring(start, end);
    }
}
