package unnamed;

/** A text field's colours, as packed colour values, and its selection colours. */
public final class TextFieldColors {
    public long focusedTextColor;
    public long unfocusedTextColor;
    public long disabledTextColor;
    public Object selectionColors;
}
