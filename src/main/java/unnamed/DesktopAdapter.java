package unnamed;

/** The adapter of the desktop's pages: reload lays the pages out again from the stored items. */
public interface DesktopAdapter {
    void reload();
}
