package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.StartMenuApp;

/**
 * A long press on an app row or tile. In the start menu's all-apps list it opens the app's popup
 * (PopupLongPressState, whose rows run ActionClickListener3 kind 7; moving on instead drags the
 * app, through its touch listener); on a start menu tile the tile's popup (MainActivity.showPopup).
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object host;
    public final Object payload;
    public int position;

    public ItemLongClickListener(AppsListAdapter adapter, AppViewHolder holder, AppDetail app, byte kind) {
        this.kind = kind;
        this.host = adapter;
        this.payload = app;
    }

    public ItemLongClickListener(int position, AppSectionAdapter adapter, StartMenuApp app, String pkg, String name, String res) {
        this.kind = 5;
        this.host = adapter;
        this.payload = app;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 1 && ((AppsListAdapter) host).activity instanceof MainActivity) {
            MainActivity activity = (MainActivity) ((AppsListAdapter) host).activity;
            PopupLongPressState rows = new PopupLongPressState(activity, (AppDetail) payload,
                    ((AppsListAdapter) host).visibleApps.indexOf(payload));
            rows.popup = activity.showPopupList(view, rows);
            return true;
        }
        if (kind == 5) {
            AppSectionAdapter adapter = (AppSectionAdapter) host;
            StartMenuApp app = (StartMenuApp) payload;
            if (adapter.activity instanceof MainActivity) {
                ((MainActivity) adapter.activity).showPopup(view, new AppDetail(app.pkg, app.name, app.infoName, app.userId,
                        app.isCurrentUser, app.isLocked, app.resIdName), position, "change_app_startmenu_popup");
                return true;
            }
            return false;
        }
        return true;
    }
}
