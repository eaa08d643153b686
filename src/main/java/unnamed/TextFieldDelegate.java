package unnamed;

/**
 * A text field's input method sessions: n starts one for a field that gained focus, ending the one
 * it had; g ends the field's session when it loses focus.
 */
public final class TextFieldDelegate {
    private TextFieldDelegate() {
    }

    public static void n(TextInputService service, TextFieldState state, TextFieldValue value, ImeOptions options, OffsetMapping mapping) {
        g(state);
        state.inputSession = new TextInputSession();
    }

    public static void g(TextFieldState state) {
        TextInputSession session = state.inputSession;
        if (session != null) {
            session.active = false;
            state.inputSession = null;
        }
    }
}
