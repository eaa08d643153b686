package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.computerlauncher2.panel.PanelGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The stored layout of the quick settings panel (preferences "quick_panel", key "layout_v2":
 * "shown" holds each placed control's id, column "c" and row "r"; "aside" the ids set aside).
 * controls are the placed controls; entries the set-aside controls that keep a position, which
 * the panel's controller records when it saves. build gives the controls to show and the ids
 * to offer for adding; with nothing stored, the default layout is shown. swipeState is the panel sheet's swipe state.
 */
public final class PanelState {
    /**
     * The default layout, in reading order: the controls a tap runs (brightness, volume and sound
     * are the panel's own sliders and ringer tile; rotate, auto_brightness, hotspot and location
     * have nothing to run).
     */
    public static final String[] CONTROL_IDS = {"wallpapers", "flashlight", "settings"};

    public final Context context;
    public final ArrayList controls = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public final SwipeState swipeState = new SwipeState();

    /** The positions a sheet can settle at, by key. */
    public static final class Anchors {
        public final Map<Object, Float> positions = new HashMap<>();

        public boolean hasAnchor(Object key) {
            return positions.containsKey(key);
        }
    }

    /** The swipe state of the panel's sheet: its anchors. */
    public static final class SwipeState {
        public final Anchors anchors = new Anchors();
    }

    public PanelState(Context context) {
        this.context = context;
    }

    /** first: the ControlSpecs to show; second: the ids of the other controls. */
    public ComputeHolder build() {
        ArrayList shown = new ArrayList();
        ArrayList aside = new ArrayList();
        HashSet<String> placed = new HashSet<>();
        controls.clear();
        SharedPreferences prefs = context.getSharedPreferences("quick_panel", 0);
        String stored = prefs.getString("layout_v2", null);
        if (stored != null) {
            try {
                JSONObject layout = new JSONObject(stored);
                JSONArray shownItems = layout.optJSONArray("shown");
                for (int i = 0; shownItems != null && i < shownItems.length(); i++) {
                    JSONObject item = shownItems.getJSONObject(i);
                    ControlSpec spec = new ControlSpec(item.getString("id"), item.optInt("c"), item.optInt("r"));
                    if (placed.add(spec.id)) {
                        shown.add(spec);
                    }
                }
                JSONArray asideIds = layout.optJSONArray("aside");
                for (int i = 0; asideIds != null && i < asideIds.length(); i++) {
                    String id = asideIds.getString(i);
                    if (!placed.contains(id) && !aside.contains(id)) {
                        aside.add(id);
                    }
                }
            } catch (Exception e) {
                Logger3.d("PanelLayoutStore", e);
                shown.clear();
                aside.clear();
                placed.clear();
            }
        }
        if (shown.isEmpty() && aside.isEmpty()) {
            int column = 0;
            int row = 0;
            for (String id : CONTROL_IDS) {
                ControlSpec spec = new ControlSpec(id, column, row);
                shown.add(spec);
                column += spec.spanX;
                if (column >= PanelGridView.COLUMNS) {
                    column = 0;
                    row++;
                }
            }
        }
        controls.addAll(shown);
        return new ComputeHolder(shown, aside, (byte) 0);
    }
}
