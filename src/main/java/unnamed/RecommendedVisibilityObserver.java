/*
 * Recomputes visibility from the adapter's count whenever the adapter reports a change or an
 * invalidation.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.GridView;

/** Shows the recommended header and grid only while the recommended list has items. */
public final class RecommendedVisibilityObserver extends DataSetObserver {
    public final PinnedAppsFragment fragment;
    public final View header;
    public final GridView grid;

    public RecommendedVisibilityObserver(PinnedAppsFragment fragment, View header, GridView grid) {
        this.fragment = fragment;
        this.header = header;
        this.grid = grid;
    }

    @Override
    public void onChanged() {
        // GONE rather than INVISIBLE, so an empty section takes no space.
        int visibility = fragment.recommendedAdapter.getCount() == 0 ? View.GONE : View.VISIBLE;
        // The header may be absent; only the grid is set unconditionally.
        if (header != null) {
            header.setVisibility(visibility);
        }
        grid.setVisibility(visibility);
    }

    @Override
    public void onInvalidated() {
        // Invalidation is handled like a change, using the current count.
        onChanged();
    }
}
