package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.al.mansi.studio.winx2.launcher.two.R;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.StartMenuApp;

/**
 * A long press on an app row or tile. In the start menu's all-apps list it opens the app's menu
 * (moving on instead drags the app, through its touch listener); on a start menu tile it opens
 * the app's system details.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object host;
    public final Object payload;

    public ItemLongClickListener(AppsListAdapter adapter, AppViewHolder holder, AppDetail app, byte kind) {
        this.kind = kind;
        this.host = adapter;
        this.payload = app;
    }

    public ItemLongClickListener(int position, AppSectionAdapter adapter, StartMenuApp app, String pkg, String name, String res) {
        this.kind = 5;
        this.host = adapter;
        this.payload = app;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 1 && ((AppsListAdapter) host).activity instanceof MainActivity) {
            showAppMenu((MainActivity) ((AppsListAdapter) host).activity, view, (AppDetail) payload);
            return true;
        }
        if (kind == 5) {
            AppSectionAdapter adapter = (AppSectionAdapter) host;
            StartMenuApp app = (StartMenuApp) payload;
            if (adapter.activity instanceof MainActivity) {
                AppDetail detail = new AppDetail();
                detail.pkg = app.pkg;
                ((MainActivity) adapter.activity).showAppInfo(detail);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The app's menu: open, app info, uninstall, pin to taskbar and hide, which goes through the
     * HIDE_APP feature check to ActionRunnable 12 (that asks for a PIN first when none is set).
     */
    private static void showAppMenu(MainActivity activity, View anchor, AppDetail app) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        int[] labels = {R.string.open, R.string.app_info, R.string.uninstall, R.string.pin_taskbar_app, R.string.hide_app};
        for (int i = 0; i < labels.length; i++) {
            menu.getMenu().add(0, i, i, labels[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    activity.startApp(app);
                    break;
                case 1:
                    activity.showAppInfo(app);
                    break;
                case 2:
                    activity.pendingUninstallApp = app;
                    activity.uninstallApp(app.pkg, null);
                    break;
                case 3:
                    activity.pinToTaskbar(app);
                    break;
                default:
                    PinOperation.HIDE_APP.request(activity, new ActionRunnable(activity, app, (byte) 12));
                    break;
            }
            return true;
        });
        menu.show();
    }
}
