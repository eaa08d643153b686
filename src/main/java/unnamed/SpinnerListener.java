package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The world clock converter's zone list: position 0 is the device's zone, position i + 1 the i-th
 * city. The time entered is then read in that zone.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {

    public final WorldClockTool tool;
    public final byte kind;

    public SpinnerListener(WorldClockTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String zone = position <= 0 || position > tool.zones.size() ? "" : tool.zones.get(position - 1);
        // the list also reports the entry it was set to
        if (zone.equals(tool.convZone)) {
            return;
        }
        tool.convZone = zone;
        tool.updateConverter();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
