package unnamed;

/** The scope a text field's model runs its work in. */
public final class TextFieldModelScopes {
    private TextFieldModelScopes() {
    }

    public static CancellableScope a(TextFieldModel model) {
        return new CancellableScope();
    }
}
