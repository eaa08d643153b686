package unnamed;

/** Spacings of a text field, in dp: between the text and a label (4), and around an icon (12). */
public final class TextFieldSpacing {
    private TextFieldSpacing() {
    }

    public static float layoutSpacing(ComposerImpl composer) {
        return 4.0f;
    }

    public static float iconSpacing(ComposerImpl composer) {
        return 12.0f;
    }
}
