package unnamed;

/**
 * The value of a text field: its text (a), the selection (b, start and end packed in one long)
 * and the composing region (c, null when there is none).
 */
public final class TextFieldValue {
    public final AnnotatedString a;
    public final long b;
    public final PackedTextRange c;

    public TextFieldValue(AnnotatedString text, long selection, PackedTextRange composition) {
        this.a = text;
        this.b = selection;
        this.c = composition;
    }

    /** The text alone, with an empty selection at its start and no composing region. */
    public TextFieldValue(int defaults, long selection, String text) {
        this(new AnnotatedString(text), (defaults & 2) != 0 ? 0L : selection, null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue other = (TextFieldValue) o;
        return b == other.b && ComparisonUtils.areEqual(a, other.a) && ComparisonUtils.areEqual(c, other.c);
    }

    @Override
    public int hashCode() {
        return (31 * a.hashCode() + Long.hashCode(b)) * 31 + (c == null ? 0 : c.hashCode());
    }
}
