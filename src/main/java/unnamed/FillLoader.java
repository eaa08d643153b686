/*
 * Carries one load's results back to the panel; run applies them only while drawId still equals
 * the panel's drawCounter.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// Installs a loaded fill snapshot on the panel and, unless told to skip, restores the saved
// fill counts and undo pairs from preferences.
public final class FillLoader implements Runnable {
    public final ToolPanelView panel;
    public final int drawId;
    public final ArrayList fills;
    public final ArrayList extras;
    public final boolean skipLoad;

    public FillLoader(ToolPanelView panel, int drawId, ArrayList fills, ArrayList extras, boolean skipLoad) {
        this.panel = panel;
        this.drawId = drawId;
        this.fills = fills;
        this.extras = extras;
        this.skipLoad = skipLoad;
    }

    @Override
    public void run() {
        // Alias of the panel's undo history, which is cleared even when skipLoad is set.
        ArrayList fills = (ArrayList) panel.history;
        // Ignore the result of a request that has since been superseded.
        if (drawId != panel.drawCounter) return;
        this.panel.startButton = this.fills;
        this.panel.signatureStrip = this.extras;
        // There is one count more than there are fills: five fills give six counts, all zero until
        // restored.
        this.panel.fillCounts = new int[this.fills.size() + 1];
        fills.clear();
        if (!skipLoad) {
            SharedPreferences p = panel.prefs;
            try {
                JSONArray c = new JSONArray(p.getString("fills", "[]"));
                // Saved counts are used only when their length matches exactly; otherwise every
                // count stays zero.
                if (c.length() == ((int[]) panel.fillCounts).length) {
                    for (int j = 0; j < ((int[]) panel.fillCounts).length; j++)
                        ((int[]) panel.fillCounts)[j] = c.getInt(j);
                }
                JSONArray fb = new JSONArray(p.getString("undo", "[]"));
                // Undo is stored flat as pairs: [3,1,7,2,9] restores (3,1) and (7,2) and drops the
                // odd 9.
                for (int j = 0; j + 1 < fb.length(); j += 2)
                    fills.add(new int[]{fb.getInt(j), fb.getInt(j + 1)});
            } catch (JSONException ignored) {}
        }
        ((PathIconView) panel.pulseOrUndoView).setEnabled(!fills.isEmpty());
        ((ColouringCanvas) panel.engine).refresh();
    }
}
