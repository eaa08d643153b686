package unnamed;

/** A stored text value. */
public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
