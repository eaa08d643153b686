package unnamed;

/** A range of text, such as the composing region: start and end packed in a (start high). */
public final class PackedTextRange {
    public final long a;

    public PackedTextRange(long a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedTextRange && a == ((PackedTextRange) other).a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
