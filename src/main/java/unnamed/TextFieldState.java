package unnamed;

/**
 * The state a text field keeps: whether it has focus (f, read by b), its laid-out text (d) and its
 * input method session.
 */
public final class TextFieldState {
    public final MutableState f = SnapshotStateKt.d(Boolean.FALSE);
    public ho6 layout;
    /** The input method's session while the field has one (see gub). */
    public TextInputSession inputSession;

    public boolean b() {
        return (Boolean) f.getValue();
    }

    public ho6 d() {
        return layout;
    }
}
