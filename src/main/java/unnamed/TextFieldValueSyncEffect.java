package unnamed;

/**
 * The side effect of a text field (kind 7): when the value shown has another selection or
 * composing region than the state's, the state takes the value.
 */
public final class TextFieldValueSyncEffect implements hc2 {
    public final nn6 value;
    public final va6 state;
    public final byte kind;

    public TextFieldValueSyncEffect(nn6 value, va6 state, byte kind) {
        this.value = value;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        nn6 current = (nn6) state.getValue();
        if (value.b != current.b || !ComparisonUtils.areEqual(value.c, current.c)) {
            ((wc4) state).setValue(value);
        }
        return e17.a;
    }
}
