package unnamed;

/**
 * Tells the keyboard where a focused field's cursor is. A field's state keeps no keyboard session
 * here to tell, so there is nothing to send.
 */
public final class TextFieldHelper {
    private TextFieldHelper() {
    }

    public static void updateFocusedRect(TaskOwner state, PreferenceHolder value, IntMapper offsetMapping) {
    }
}
