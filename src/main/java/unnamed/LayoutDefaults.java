package unnamed;

/** The default layout of a text field's decoration slots: at least 48 dp. */
public final class LayoutDefaults {
    public static final LayoutDefault DEFAULT = new LayoutDefault(48.0f);

    private LayoutDefaults() {
    }
}
