package unnamed;

import java.util.List;

/**
 * A text with its styles: primary is the plain text (text the same), and
 * spanStyles the styled ranges over it, or null for none.
 */
public final class TextBuffer {
    public final String primary;
    public final String text;
    public final List spanStyles;

    public TextBuffer(String text, List spanStyles) {
        this.primary = text;
        this.text = text;
        this.spanStyles = spanStyles;
    }

    public TextBuffer(String text) {
        this(text, null);
    }

    @Override
    public String toString() {
        return primary;
    }
}
