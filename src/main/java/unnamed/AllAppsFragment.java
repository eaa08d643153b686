package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.List;

/**
 * The start menu's "All apps" page: every app of MainActivity.allApps in one list (a grid with
 * the tile start layout), shown 35 at a time; the next 35 join when the list nears its end.
 * adapter, appsAdapter and iconAdapter are the same list adapter under the names its callers use.
 * Assumes the host activity is a MainActivity.
 */
public class AllAppsFragment extends BaseFragment {
    public BaseActivity activity;
    public AppsListAdapter adapter;
    public AppsListAdapter appsAdapter;
    public AppsListAdapter iconAdapter;
    public RecyclerView recyclerView;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.activity = getHostActivity();
        MainActivity main = (MainActivity) this.activity;
        recyclerView = new RecyclerView(main);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView.setLayoutManager(AppPrefs.isStartLayoutDesign(main)
                ? new GridLayoutManager(main, main.getResources().getInteger(R.integer.start_menu_columns))
                : new LinearLayoutManager(main));
        adapter = new AppsListAdapter(main, main.allApps, main.imageLoaderKey, main.appIconCache);
        appsAdapter = adapter;
        iconAdapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (dy > 0 && !list.canScrollVertically(1)) showMore();
            }
        });
        rootView = recyclerView;
        return rootView;
    }

    /** Adds the next (at most) 35 apps to the shown list. */
    @SuppressWarnings("unchecked")
    public final void showMore() {
        AppsListAdapter list = adapter;
        if (list == null || list.animating) return;
        List all = ((MainActivity) activity).allApps;
        int shown = list.visibleApps.size();
        if (shown >= all.size()) return;
        List next = all.subList(shown, Math.min(shown + 35, all.size()));
        list.visibleApps.addAll(next);
        list.a_2.e(shown, next.size());
    }
}
