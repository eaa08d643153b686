package unnamed;

/** Clears a file list of its entries; it belongs to that list's fragment. */
public final class ClearListTask {
    public final FileListFragment fragment;

    public ClearListTask(FileListFragment fragment) {
        this.fragment = fragment;
    }
}
