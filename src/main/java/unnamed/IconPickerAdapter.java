/*
 * Backs the icon picker's grid with two lists: icons holds every icon, and shown holds the ones
 * that match the current search. The constructor starts with all icons shown. filter rebuilds
 * shown from icons and redraws the grid. Each bound cell reports its icon to the callback when
 * tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.Locale;

/** The icon picker's grid: every icon with its name, narrowed by a search text. */
public final class IconPickerAdapter extends RecyclerView.Adapter<IconPickerAdapter.Cell> {

    public final Activity activity;
    public final ArrayList icons;
    public final BoundCallback callback;
    public final ArrayList shown;

    public IconPickerAdapter(Activity activity, ArrayList icons, BoundCallback callback) {
        this.activity = activity;
        this.icons = icons;
        this.callback = callback;
        // A separate list, so clearing shown in filter never empties icons.
        this.shown = new ArrayList(icons);
    }

    /** Shows only the icons whose name contains the text, ignoring case; returns how many. */
    public int filter(String text) {
        // Null or blank text becomes the empty query, which keeps every icon; for example "  Cam "
        // becomes "cam".
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        this.shown.clear();
        for (Object o : this.icons) {
            IconItem icon = (IconItem) o;
            // An icon with a null name shows only while the query is empty.
            if (query.isEmpty() || (icon.name != null && icon.name.toLowerCase(Locale.ROOT).contains(query))) {
                this.shown.add(icon);
            }
        }
        notifyDataSetChanged();
        return this.shown.size();
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Cell(LayoutInflater.from(this.activity).inflate(R.layout.item_icon_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(Cell cell, int position) {
        IconItem icon = (IconItem) this.shown.get(position);
        // A drawable resource wins over an icon id, and 0 means unset for both.
        if (icon.drawableRes != 0) {
            cell.icon.setImageResource(icon.drawableRes);
        } else if (icon.iconId != 0) {
            // The id is looked up in the stored package's resources.
            cell.icon.setImageDrawable(BitmapUtils.loadPackageDrawable(this.activity,
                    AppPrefs.getStoredPackageName(this.activity), icon.iconId));
        } else {
            // Cleared so a reused cell doesn't keep the previous icon.
            cell.icon.setImageDrawable(null);
        }
        // Underscores read as spaces, so "camera_app" shows as "camera app".
        cell.label.setText(icon.name == null ? "" : icon.name.replace('_', ' '));
        // The listener is set again on each bind, so it captures this position's current icon.
        cell.itemView.setOnClickListener(v -> this.callback.onIconPicked(icon));
    }

    @Override
    public int getItemCount() {
        return this.shown.size();
    }

    /** One icon cell. */
    public static final class Cell extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Cell(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.label = itemView.findViewById(R.id.tv_label);
        }
    }
}
