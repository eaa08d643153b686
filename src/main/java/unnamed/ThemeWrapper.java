package unnamed;

/** The theme around composed content: it composes the content (a function of composer and flags). */
public final class ThemeWrapper {
    private ThemeWrapper() {
    }

    public static void wrap(boolean darkTheme, Object content, ComposeScope composer, int changed) {
        if (content instanceof BinaryFunction) {
            ((BinaryFunction) content).invoke(composer, 1);
        }
    }
}
