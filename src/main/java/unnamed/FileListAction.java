/*
 * Applies one file list setting change to a fragment, chosen by kind: select all, show hidden
 * files, or sort by name, mtime or size.
 */
package unnamed;

public final class FileListAction implements Runnable {
    public final byte kind;
    public final boolean flag;
    public final FileListFragment fragment;

    public FileListAction(FileListFragment fileListFragment, boolean flag, byte kind) {
        this.kind = kind;
        this.fragment = fileListFragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean clipState = FileListFragment.hasClip;
                // selectAll receives the negated flag, so a true flag passes false.
                this.fragment.selectAll(!this.flag);
                return;
            case 1:
                boolean clipState2 = FileListFragment.hasClip;
                // showHidden is stored as the negation of the flag and written asynchronously by
                // apply; the category is then reloaded.
                this.fragment.preferences.edit().putBoolean("showHidden", !this.flag).apply();
                this.fragment.reloadCategory();
                return;
            case 2:
                boolean clipState3 = FileListFragment.hasClip;
                // The sort cases pass the flag through unchanged as the second argument.
                this.fragment.setSortOrder("name", this.flag);
                return;
            case 3:
                boolean clipState4 = FileListFragment.hasClip;
                this.fragment.setSortOrder("mtime", this.flag);
                return;
            // Every kind above 3 falls through to here and sorts by size.
            default:
                boolean clipState5 = FileListFragment.hasClip;
                this.fragment.setSortOrder("size", this.flag);
                return;
        }
    }
}
