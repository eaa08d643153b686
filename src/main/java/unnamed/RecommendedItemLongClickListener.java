/*
 * On a long press of a list item, asks the fragment's MainActivity to show the popup keyed
 * change_app_recommended_popup for that view and position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class RecommendedItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PinnedAppsFragment fragment;

    public RecommendedItemLongClickListener(PinnedAppsFragment pinnedAppsFragment) {
        this.fragment = pinnedAppsFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        ((MainActivity) this.fragment.activity).showPopup(view, null, i, "change_app_recommended_popup");
        return true;
    }
}
