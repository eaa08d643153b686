package unnamed;

/** The start menu's app list, with the adapter that shows it. */
public final class AppListPanel {
    public AppListAdapter adapter;
}
