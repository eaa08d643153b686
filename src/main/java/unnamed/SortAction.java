package unnamed;

/**
 * The ascending (kind 2) and descending (kind 3) rows of the sort menu: keeps the field and sets
 * the direction.
 */
public final class SortAction implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final String field;

    public SortAction(FileListFragment fragment, String field, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public final void run() {
        fragment.setSortOrder(field, kind == 3);
    }
}
