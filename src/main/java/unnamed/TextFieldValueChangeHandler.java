package unnamed;

/**
 * A text field's change handler (kind 2): the state takes the new value, and onValueChange gets
 * the new text when it differs from the text of the last call.
 */
public final class TextFieldValueChangeHandler implements UnaryFunction {
    public final UnaryFunction onValueChange;
    public final va6 state;
    public final wc4 lastText;
    public final byte kind;

    public TextFieldValueChangeHandler(UnaryFunction onValueChange, va6 state, wc4 lastText, byte kind) {
        this.onValueChange = onValueChange;
        this.state = state;
        this.lastText = lastText;
        this.kind = kind;
    }

    @Override
    public final Object g(Object arg) {
        TextFieldValue value = (TextFieldValue) arg;
        ((wc4) state).setValue(value);
        String text = value.a.a;
        boolean changed = !text.equals(lastText.getValue());
        lastText.setValue(text);
        if (changed) {
            onValueChange.g(text);
        }
        return e17.a;
    }
}
