package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.ArrayList;

/**
 * Two lists. Built with the start menu's pinned apps, a grid of app tiles: icon and name in the
 * menu's text colour, a tap starting the app, a long press showing the tile's popup. Built with
 * category names and a listener, a row of categories, the selected one in bold, a tap selecting
 * one and telling the listener.
 */
public final class CategoryAdapter extends RecyclerAdapter {
    public final Context activity;
    public final ArrayList items;
    public final Object state;
    public final Object callback;
    public final Object listener;
    public int color = Color.WHITE;
    /** The selected category, under both names its callers use; e keeps them the same. */
    public int selected;
    public int selectedPosition;
    private int syncedPosition;

    public CategoryAdapter(BaseActivity activity, ArrayList pinnedApps, Object state, Object callback) {
        this.activity = activity;
        this.items = pinnedApps;
        this.state = state;
        this.callback = callback;
        this.listener = null;
    }

    public CategoryAdapter(Context activity, ArrayList categories, CategorySelectListener listener) {
        this.activity = activity;
        this.items = categories;
        this.state = null;
        this.callback = null;
        this.listener = listener;
    }

    private boolean categories() {
        return listener != null;
    }

    /** The row at the position shows again, with the selection as it is now. */
    public void e(int position) {
        if (selectedPosition != syncedPosition) {
            selected = selectedPosition;
        } else if (selected != syncedPosition) {
            selectedPosition = selected;
        }
        syncedPosition = selected;
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** The icons are drawn again (after an icon pack or theme change). */
    public void refreshIcons() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (categories()) {
            TextView name = new TextView(activity);
            int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad / 2, pad, pad / 2);
            return new CategoryHolder(name, name);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.apps_list_start_menu_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (categories()) {
            CategoryHolder row = (CategoryHolder) holder;
            String name = String.valueOf(items.get(position));
            row.nameView.setText(name);
            row.nameView.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
            row.itemView.setOnClickListener(new ClickHandler(this, row, name, (byte) 1));
            return;
        }
        StartMenuApp app = (StartMenuApp) items.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_app_name);
        ImageView icon = holder.itemView.findViewById(R.id.iv_icon);
        name.setText(app.name);
        name.setTextColor(color);
        PackageManager pm = activity.getPackageManager();
        try {
            icon.setImageDrawable(app.infoName != null
                    ? pm.getActivityIcon(new ComponentName(app.pkg, app.infoName))
                    : pm.getApplicationIcon(app.pkg));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        View locked = holder.itemView.findViewById(R.id.iv_locked_icon);
        if (locked != null) {
            locked.setVisibility(app.isLocked ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new ActionClickListener3(this, app, (byte) 3));
        holder.itemView.setOnLongClickListener(view -> {
            ((MainActivity) activity).showPopup(view, new AppDetail(app.pkg, app.name, app.infoName, app.userId, app.isCurrentUser,
                    app.isLocked, app.resIdName), position, "change_app_startmenu_popup");
            return true;
        });
    }
}
