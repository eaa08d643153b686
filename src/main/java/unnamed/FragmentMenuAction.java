package unnamed;

/**
 * Rows of the command bar's overflow menu: 1 paste, 2 select all, 3 refresh, 4 go to a typed
 * path, 5 show all files of the folder (asks for access to it).
 */
public final class FragmentMenuAction implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;

    public FragmentMenuAction(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                fragment.pasteClipboard();
                return;
            case 2:
                fragment.selectAll(true);
                return;
            case 3:
                fragment.reloadCategory();
                return;
            case 4:
                fragment.showGotoPathDialog();
                return;
            default:
                fragment.runAction(6, false);
                return;
        }
    }
}
