package unnamed;

/**
 * The line between groups of a context menu; one instance serves every menu.
 */
public final class MenuSeparator {
    public static final MenuSeparator INSTANCE = new MenuSeparator();

    private MenuSeparator() {
    }
}
