package unnamed;

import android.view.View;

/**
 * The last crumb of the address bar: a click opens the go-to-path dialog on the current folder.
 */
public final class CrumbClickListener implements View.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;

    public CrumbClickListener(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showGotoPathDialog();
    }
}
