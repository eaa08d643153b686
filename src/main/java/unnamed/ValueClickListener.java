package unnamed;

import android.text.TextUtils;
import android.view.View;

/** A world clock city's remove button: the city leaves the list, and the converter if it was its zone. */
public final class ValueClickListener implements View.OnClickListener {

    public final WorldClockTool tool;
    public final String zone;
    public final byte kind;

    public ValueClickListener(WorldClockTool tool, String zone, byte kind) {
        this.tool = tool;
        this.zone = zone;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        tool.zones.remove(zone);
        if (zone.equals(tool.convZone)) {
            tool.convZone = "";
        }
        tool.prefs.edit().putString("zones", TextUtils.join(",", tool.zones)).apply();
        tool.rebuildWorldList();
    }
}
