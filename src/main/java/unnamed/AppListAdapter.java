/*
 * Shows each element of apps as one inflated row: its label, hidden and locked badges, a dimming
 * that follows the activity's selection mode, an icon loaded through ImageLoader, and a click
 * handler. The row count is the list's size, and each bind reads the row's app afresh from the
 * list by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the app picker: each app's icon (loaded off the UI thread) and label, shown
 * dimmed unless selected while several may be picked. A tap picks the app (ClickHandler kind 0).
 */
public class AppListAdapter extends RecyclerAdapter {
    public final AppsListActivity activity;
    public final ArrayList apps;
    public final HashMap userProfiles;

    public AppListAdapter(AppsListActivity activity, ArrayList apps, HashMap userProfiles) {
        this.activity = activity;
        this.apps = apps;
        this.userProfiles = userProfiles;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.apps_list_start_menu_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        AppDetail app = (AppDetail) apps.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_app_name)).setText(app.label);
        // INVISIBLE rather than GONE keeps the badge's space in the row.
        row.findViewById(R.id.iv_hidden_icon).setVisibility(app.isHidden ? View.VISIBLE : View.INVISIBLE);
        row.findViewById(R.id.iv_locked_icon).setVisibility(app.isLocked ? View.VISIBLE : View.INVISIBLE);
        // Full opacity when only one app may be picked or this app is selected; an unselected app
        // in multi-select mode is dimmed to 0.6.
        row.setAlpha(!activity.multiSelect || app.isSelected ? 1.0f : 0.6f);
        ImageView icon = row.findViewById(R.id.iv_icon);
        // The key joins user id, package and activity name, so the same package under another
        // profile gets a distinct key.
        ImageLoader.load(icon, "picker|" + app.userId + "|" + app.pkg + "|" + app.activityInfoName,
                new BoundAction(this, app, (byte) 0), null);
        row.setOnClickListener(new ClickHandler(this, holder, (byte) 0));
    }
}
