package unnamed;

/**
 * A launcher page listing the apps: the list's adapter (an AppsListAdapter) and the adapter of
 * its folders (a FolderAdapter).
 */
public final class AppsPage {
    public Object appsList;
    public Object folderAdapter;
}
