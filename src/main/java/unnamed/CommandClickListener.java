/*
 * Sends an explorer button click to the FileListFragment action chosen by the kind byte given at
 * construction.
 */
package unnamed;

import android.view.View;

/**
 * Explorer buttons: 0 paste, 1 rename, 2 share, 4 the Home row, 5 the folder-access action, 6
 * the This PC row.
 */
public final class CommandClickListener implements View.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;

    public CommandClickListener(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.pasteClipboard();
                return;
            case 1:
                fragment.renameSelected();
                return;
            case 2:
                fragment.shareSelected();
                return;
            // Home and This PC share one path: showThisPc is set from the kind first, so that
            // showHome, which runs last after the drawer closes and the selection clears, sees the
            // new flag.
            case 4:
            case 6:
                fragment.showThisPc = kind == 6;
                fragment.closeDrawer();
                fragment.clearSelection();
                fragment.showHome();
                return;
            // Every kind not listed, including 3 and 5, requests folder access.
            default:
                fragment.requestFolderAccess();
                return;
        }
    }
}
