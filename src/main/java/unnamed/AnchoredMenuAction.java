package unnamed;

import android.view.View;

/**
 * Rows of the command bar's overflow menu that open a further menu at the same anchor: kind 0 the
 * sort menu, kind 1 the view menu.
 */
public final class AnchoredMenuAction implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final View anchor;

    public AnchoredMenuAction(FileListFragment fragment, View anchor, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            fragment.showSortMenu(anchor);
        } else {
            fragment.showViewMenu(anchor);
        }
    }
}
