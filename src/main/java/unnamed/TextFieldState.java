package unnamed;

/**
 * The state a text field keeps: whether it has focus (f, read by b), its laid-out text (d) and its
 * input method session.
 */
public final class TextFieldState {
    public final MutableState f = SnapshotStateKt.d(Boolean.FALSE);
    public TextLayoutResultProxy layout;
    /** The input method's session while the field has one (see TextFieldDelegate). */
    public TextInputSession inputSession;

    public boolean b() {
        return (Boolean) f.getValue();
    }

    public TextLayoutResultProxy d() {
        return layout;
    }
}
