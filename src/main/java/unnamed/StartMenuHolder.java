package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The start menu's app list as the launcher's refresh tasks reach it: the list's adapter, once
 * the start menu's all-apps page has made one (null before).
 */
public final class StartMenuHolder {
    public final MainActivity activity;
    public RecyclerAdapter adapter;

    public StartMenuHolder(MainActivity activity) {
        this.activity = activity;
        StartMenuView menu = activity.startMenuView;
        if (menu != null && menu.allAppsFragment != null) adapter = menu.allAppsFragment.appsAdapter;
    }
}
