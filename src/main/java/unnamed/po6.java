package unnamed;

/** A range of text, such as the composing region: start and end packed in a (start high). */
public final class po6 {
    public final long a;

    public po6(long a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof po6 && a == ((po6) other).a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
