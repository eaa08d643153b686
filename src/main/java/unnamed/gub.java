package unnamed;

/**
 * A text field's input method sessions: n starts one for a field that gained focus, ending the one
 * it had; g ends the field's session when it loses focus.
 */
public final class gub {
    private gub() {
    }

    public static void n(vn6 service, tk3 state, TextFieldValue value, ImeOptions options, tj4 mapping) {
        g(state);
        state.inputSession = new TextInputSession();
    }

    public static void g(tk3 state) {
        TextInputSession session = state.inputSession;
        if (session != null) {
            session.active = false;
            state.inputSession = null;
        }
    }
}
