package unnamed;

import android.view.View;

/**
 * A library row of the navigation pane (kind 1) or a quick-access tile (kind 0): opens the named
 * library.
 */
public final class NavClickListener implements View.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;
    public final String name;

    public NavClickListener(FileListFragment fragment, String name, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        fragment.openLibrary(name);
    }
}
