package unnamed;

/** The text of a text field's value; equal when the text is. */
public final class xi {
    public final String a;

    public xi(String text) {
        this.a = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof xi && a.equals(((xi) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
