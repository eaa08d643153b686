package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * A callback handed to a loader, an ad or a consent request, remembering who asked (host; the
 * same object as primary and task) and which job it belongs to (kind). Kind 20: the locked apps
 * folder of the desktop menu is ready and opens on the current home page.
 */
public final class ClickCallback implements IconCallback {
    public final Object host;
    public final Object primary;
    public final Object task;
    public final byte kind;

    public ClickCallback(Object host, byte kind) {
        this.host = host;
        this.primary = host;
        this.task = host;
        this.kind = kind;
    }

    @Override
    public void launchItem(IconItem item) {
        if (kind == 20 && host instanceof ContextMenuClickListener) {
            Object activity = ((ContextMenuClickListener) host).activity;
            if (activity instanceof MainActivity) {
                HomeScreenView home = ((MainActivity) activity).getHomeView();
                if (home != null) {
                    home.openLockedApps(item.name);
                }
            }
        }
    }
}
