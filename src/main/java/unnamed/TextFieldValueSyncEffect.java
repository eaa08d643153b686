package unnamed;

/**
 * The side effect of a text field (kind 7): when the value shown has another selection or
 * composing region than the state's, the state takes the value.
 */
public final class TextFieldValueSyncEffect implements Function0 {
    public final TextFieldValue value;
    public final State state;
    public final byte kind;

    public TextFieldValueSyncEffect(TextFieldValue value, State state, byte kind) {
        this.value = value;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        TextFieldValue current = (TextFieldValue) state.getValue();
        if (value.b != current.b || !ComparisonUtils.areEqual(value.c, current.c)) {
            ((MutableState) state).setValue(value);
        }
        return KotlinUnit.a;
    }
}
