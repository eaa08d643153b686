/*
 * Builds the start menu's pinned-apps grid and recommended-apps grid from lists held by the host
 * MainActivity. It wires click handlers and a header-visibility observer, then registers itself on
 * the activity's start menu. The host must be a MainActivity, because the casts throw
 * ClassCastException otherwise. The fields keep the inflated view and the adapters for other code
 * to reach after onCreateView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.computerlauncher2.activity.MainActivity;

public class PinnedAppsFragment extends BaseFragment {
    public BaseActivity activity;
    public CategoryAdapter pinnedAdapter;
    public RecentFilesAdapter recommendedAdapter;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = layoutInflater.inflate(com.al.mansi.studio.winx2.launcher.two.R.layout.pinned_apps_fragment_layout, viewGroup, false);
        this.activity = getHostActivity();
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.rv_pinned_apps);
        // The column count comes from an integer resource, so it can differ by configuration
        // without code changes.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, this.activity.getResources().getInteger(com.al.mansi.studio.winx2.launcher.two.R.integer.start_menu_columns)));
        BaseActivity baseActivity = this.activity;
        recyclerView.addItemDecoration(new SpacingDecoration(baseActivity, com.al.mansi.studio.winx2.launcher.two.R.dimen.medium_margin));
        BaseActivity baseActivity2 = this.activity;
        MainActivity mainActivity = (MainActivity) baseActivity2;
        // The adapter gets the activity's pinned list, state and callback instead of data owned by
        // the fragment.
        this.pinnedAdapter = new CategoryAdapter(baseActivity2, mainActivity.pinnedApps, mainActivity.pinnedAppsState, mainActivity.pinnedAppsCallback);
        recyclerView.setAdapter(this.pinnedAdapter);
        GridView gridView = (GridView) this.rootView.findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.gv_recommended_apps);
        this.recommendedAdapter = new RecentFilesAdapter(this.activity, ((MainActivity) this.activity).recommendedApps);
        gridView.setAdapter(this.recommendedAdapter);
        View findViewById = this.rootView.findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.tv_recommended_apps);
        // Keeps the "recommended" header in sync with the adapter contents.
        RecommendedVisibilityObserver visibilityObserver = new RecommendedVisibilityObserver(this, findViewById, gridView);
        this.recommendedAdapter.registerDataSetObserver(visibilityObserver);
        // A DataSetObserver only fires on later changes, so one manual call sets the header for
        // the initial contents.
        visibilityObserver.onChanged();
        // Item clicks and long clicks get separate listener objects, each holding this fragment.
        gridView.setOnItemClickListener(new ClickListeners(this, (byte) 2));
        gridView.setOnItemLongClickListener(new RecommendedItemLongClickListener(this));
        StartMenuView startMenuView = ((MainActivity) this.activity).startMenu;
        // Registers this fragment as the start menu's pinnedFragment, replacing any earlier one.
        if (startMenuView != null) {
            startMenuView.pinnedFragment = this;
        }
        return this.rootView;
    }
}
