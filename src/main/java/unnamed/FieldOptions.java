package unnamed;

/** A text field's keyboard options, such as its keyboard type and IME action. */
public final class FieldOptions {
    public final int keyboardType;
    public final int imeAction;

    public FieldOptions(int keyboardType, int imeAction) {
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }
}
