package unnamed;

/** Told on the UI thread when a desktop shortcut added in the background is stored. */
public interface ShortcutCallback {
    void launchShortcut();
}
