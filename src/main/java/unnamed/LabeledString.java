package unnamed;

/** Base whose string form is the text it was created with. */
public abstract class LabeledString extends NamedValue {
    public final String value;

    public LabeledString(String s) {
        value = s;
    }

    @Override
    public final String toString() {
        return value;
    }
}
