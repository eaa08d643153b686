package unnamed;

/** A subtitle span with a text (such as a voice's name). */
public final class StringSpan {
    public static final String KEY_VALUE = "0";

    public final String value;

    public StringSpan(String value) {
        this.value = value;
    }
}
