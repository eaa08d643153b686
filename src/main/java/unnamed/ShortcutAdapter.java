/*
 * Binds a list of ShortcutInfo objects to plain TextView rows in a RecyclerView inside a popup.
 * Each bound row shows the short label, or the id when there is none, with the icon LauncherApps
 * gives; a tap dismisses the popup and asks LauncherApps to start the shortcut for its user.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The app shortcuts in an icon's popup, one row each with its icon and label. Tapping a row
 * closes the popup and starts the shortcut.
 */
public final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List shortcuts;
    public final PopupWindow popup;

    public ShortcutAdapter(Activity activity, List shortcuts, PopupWindow popup) {
        this.activity = activity;
        this.shortcuts = shortcuts;
        this.popup = popup;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the popup shows no rows.
        return shortcuts == null ? 0 : shortcuts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 8 dp in pixels for the current density; at a density of 2.0 this is 16 px, used for all
        // padding and the icon gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutInfo info = (ShortcutInfo) shortcuts.get(position);
        TextView row = (TextView) holder.itemView;
        CharSequence label = info.getShortLabel() != null ? info.getShortLabel() : info.getId();
        row.setText(label);
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        Drawable icon = null;
        try {
            // A failure to load the icon leaves icon null, so the row is drawn with text only.
            icon = launcherApps == null ? null : launcherApps.getShortcutIconDrawable(info, activity.getResources().getDisplayMetrics().densityDpi);
        } catch (RuntimeException ignored) {
        }
        if (icon != null) {
            // The icon is 1.6 times the text size, e.g. 20 px text gives a 32 px square.
            int size = (int) (row.getTextSize() * 1.6f);
            icon.setBounds(0, 0, size, size);
        }
        row.setCompoundDrawablesRelative(icon, null, null, null);
        // The popup closes before the start call, and a failed start is only logged, so the tap
        // never throws.
        row.setOnClickListener(v -> {
            if (popup != null) {
                popup.dismiss();
            }
            try {
                if (launcherApps != null) {
                    launcherApps.startShortcut(info.getPackage(), info.getId(), null, null, info.getUserHandle());
                }
            } catch (RuntimeException e) {
                Log.e("ShortcutAdapter", "could not start shortcut", e);
            }
        });
    }
}
