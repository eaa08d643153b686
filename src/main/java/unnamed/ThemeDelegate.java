package unnamed;

/** Applies the night mode that a NightModeTrigger computed. */
public interface ThemeDelegate {
    void updateNightMode(boolean allowRecreation, boolean isLocalNightMode);
}
