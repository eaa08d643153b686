/*
 * Reads the tapped ZoneEntry from the adapter by position, appends its zone id to the tool's
 * shared zone list, writes that list to preferences as one comma-joined string, and rebuilds the
 * world list before the dialog is closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A tap on the world clock's add-city list: the zone joins the clocks (once), is saved, and the
 * dialog closes.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final WorldClockTool tool;
    public final ArrayAdapter adapter;
    public final Dialog dialog;
    public final byte kind;

    public DialogItemClickListener(WorldClockTool tool, ArrayAdapter adapter, Dialog dialog, byte kind) {
        this.tool = tool;
        this.adapter = adapter;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZoneEntry entry = (ZoneEntry) adapter.getItem(position);
        // A zone already in the list skips saving and rebuilding, but the dialog still closes.
        if (!tool.zones.contains(entry.zoneId)) {
            tool.zones.add(entry.zoneId);
            // The whole list is saved each time, so zones [A, B] are stored as "A,B".
            tool.prefs.edit().putString("zones", String.join(",", tool.zones)).apply();
            tool.rebuildWorldList();
        }
        dialog.dismiss();
    }
}
