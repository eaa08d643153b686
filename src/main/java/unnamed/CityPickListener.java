package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A city picked from the built-in list: its entry ("name,lat,lon") becomes the prayer location,
 * the dialog closes and onPicked runs.
 */
public final class CityPickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter<String> adapter;
    public final String[] entries;
    public final Context context;
    public final AlertDialog dialog;
    public final Runnable onPicked;

    public CityPickListener(ArrayAdapter<String> adapter, String[] entries, Context context,
            AlertDialog dialog, Runnable onPicked) {
        this.adapter = adapter;
        this.entries = entries;
        this.context = context;
        this.dialog = dialog;
        this.onPicked = onPicked;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter may be filtered, so the name is looked up rather than the position.
        String name = adapter.getItem(position);
        for (String entry : entries) {
            String[] parts = entry.split(",");
            if (parts.length == 3 && parts[0].equals(name)) {
                PrayerLocation.save(context, name, Double.parseDouble(parts[1]),
                        Double.parseDouble(parts[2]));
                dialog.dismiss();
                onPicked.run();
                return;
            }
        }
    }
}
