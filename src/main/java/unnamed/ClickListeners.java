/*
 * Opens the file behind a clicked row of the fragment's recommended list, using the fragment's
 * activity to launch it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/** Item clicks of the start menu's pinned page; kind 2 opens a recommended file. */
public final class ClickListeners implements AdapterView.OnItemClickListener {
    public final PinnedAppsFragment fragment;
    public final byte kind;

    public ClickListeners(PinnedAppsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentFileItem item = (RecentFileItem) fragment.recommendedAdapter.getItem(position);
        // A position with no item, or an item without a path, is ignored, so nothing is opened.
        if (item != null && item.path != null) {
            LauncherUtil.openFile(fragment.activity, new File(item.path));
        }
    }
}
