package unnamed;

/** The extension handling of the lite runtime; the full runtime is not part of the program (null). */
public final class ExtensionSupports {
    public static final ExtensionSupport lite = new ExtensionSupport() {
    };
    public static final ExtensionSupport full = null;

    private ExtensionSupports() {
    }
}
