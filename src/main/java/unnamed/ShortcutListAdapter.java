/*
 * Copies the given ShortcutInfo list into a ShortcutIconLoader, which is built around the
 * activity's LauncherApps service. Each shortcut then gets one inflated row showing its short
 * label and icon, plus a tap listener. The one loader is shared by every row and its listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.List;

/**
 * One app's shortcuts under its row in the shortcut chooser. A tap goes to ActionClickListener3,
 * which, with no popup open, picks the shortcut for the desktop.
 */
public final class ShortcutListAdapter extends RecyclerAdapter {
    public final ShortcutIconLoader loader;

    public ShortcutListAdapter(Activity activity, List<ShortcutInfo> shortcuts) {
        super();
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // The popup is null, so the loader only carries the activity, the service and the shortcut
        // list to the rows.
        this.loader = new ShortcutIconLoader(activity, launcherApps, null);
        // A null list leaves the loader's list empty, so getItemCount returns 0. Elements are
        // added into the loader's own list, so later changes to the caller's list are not seen.
        if (shortcuts != null) {
            this.loader.shortcuts.addAll(shortcuts);
        }
    }

    @Override
    public int getItemCount() {
        return loader.shortcuts.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(loader.activity).inflate(R.layout.more_popup_row, parent, false);
        ShortcutViewHolder holder = new ShortcutViewHolder(view);
        // The row's views are found once here, so that binding only sets their content.
        holder.icon = (ImageView) view.findViewById(R.id.ivIcon);
        holder.appName = (TextView) view.findViewById(R.id.tvLabel);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder viewHolder, int position) {
        ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;
        // Position indexes the same list that getItemCount measures, so it stays in range.
        ShortcutInfo info = (ShortcutInfo) loader.shortcuts.get(position);
        holder.appName.setText(info.getShortLabel());
        holder.icon.setImageDrawable(LauncherUtil.getShortcutIcon(loader.activity, loader.launcherApps, info));
        // Each bind sets a new listener holding this holder, which replaces the listener a
        // recycled row had for its earlier shortcut.
        holder.itemView.setOnClickListener(new ActionClickListener3(loader, holder, (byte) 9));
    }
}
