package unnamed;

/**
 * A text field's change handler (kind 2): the state takes the new value, and onValueChange gets
 * the new text when it differs from the text of the last call.
 */
public final class TextFieldValueChangeHandler implements UnaryFunction {
    public final UnaryFunction onValueChange;
    public final State state;
    public final MutableState lastText;
    public final byte kind;

    public TextFieldValueChangeHandler(UnaryFunction onValueChange, State state, MutableState lastText, byte kind) {
        this.onValueChange = onValueChange;
        this.state = state;
        this.lastText = lastText;
        this.kind = kind;
    }

    @Override
    public final Object g(Object arg) {
        TextFieldValue value = (TextFieldValue) arg;
        ((MutableState) state).setValue(value);
        String text = value.a.a;
        boolean changed = !text.equals(lastText.getValue());
        lastText.setValue(text);
        if (changed) {
            onValueChange.g(text);
        }
        return KotlinUnit.a;
    }
}
