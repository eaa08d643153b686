/*
 * Holds up to three objects in Object fields whose meaning depends on which constructor built it.
 * The icon constructor reads the stored icon-pack package and loads that package's resources if it
 * is installed. It then builds a four-column grid whose adapter finds each cell's drawable through
 * iconOf. It only creates the dialog and leaves it in the dialog field for the caller to show. A
 * tap hands that cell's item to the listener and dismisses the dialog. accept ignores its
 * argument.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.List;

/**
 * A holder picked by constructor. With an activity and icons it is the change-icon dialog: a grid
 * of the icons (an icon pack's by resource id, the local theme's by name), where a tap hands the
 * icon to the listener and closes the dialog. Empty, primary and secondary hold a prefetch task
 * and its slot. With an event source it is the upstream-discarded media event, which no listener
 * of this program takes.
 */
public final class DialogAdapterHelper implements ValueConsumer {
    public Object primary;
    public Object secondary;
    public Object dialog;

    public DialogAdapterHelper() {
    }

    /**
     * Keeps the source and its data as given; dialog stays null.
     */
    public DialogAdapterHelper(ClassNames source, Object loadData) {
        this.primary = source;
        this.secondary = loadData;
    }

    public DialogAdapterHelper(MainActivity activity, List<IconItem> icons, ResultConsumer listener) {
        this.primary = icons;
        this.secondary = listener;
        Resources packResources = null;
        String pack = AppPrefs.getStoredPackageName(activity);
        if (pack != null) {
            try {
                // A package that is no longer installed is treated as no pack, so icons fall back
                // to this app's own drawables, looked up by name.
                packResources = activity.getPackageManager().getResourcesForApplication(pack);
            } catch (PackageManager.NameNotFoundException e) {
                packResources = null;
            }
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        grid.setPadding(pad, pad, pad, pad);
        grid.setAdapter(iconAdapter(activity, icons, packResources, pack));
        AlertDialog picker = new AlertDialog.Builder(activity)
                .setTitle(R.string.change_icon)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // position indexes icons directly, just as the adapter's getItem does, so the list must
        // not change while the dialog is open.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            listener.accept(icons.get(position));
            picker.dismiss();
        });
        this.dialog = picker;
    }

    private static ListAdapter iconAdapter(Context context, List<IconItem> icons, Resources packResources, String pack) {
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        return new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public Object getItem(int position) {
                return icons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                // A recycled cell keeps its old state, so every call sets size, scaling and
                // drawable again.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setImageDrawable(iconOf(context, icons.get(position), packResources, pack));
                return view;
            }
        };
    }

    private static Drawable iconOf(Context context, IconItem icon, Resources packResources, String pack) {
        try {
            // A resource id is only used together with pack resources. Without a pack, the icon's
            // name is looked up instead.
            if (icon.iconId != 0 && packResources != null) {
                return packResources.getDrawable(icon.iconId, null);
            }
            if (icon.iconPath != null) {
                // Searches the pack when there is one, else this app's drawables. getIdentifier
                // returns 0 when nothing matches, which leaves the cell blank.
                Resources resources = packResources != null ? packResources : context.getResources();
                String owner = packResources != null ? pack : context.getPackageName();
                int id = resources.getIdentifier(icon.iconPath, "drawable", owner);
                return id == 0 ? null : resources.getDrawable(id, null);
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return null;
    }

    @Override
    public void accept(Object listener) {
    }
}
