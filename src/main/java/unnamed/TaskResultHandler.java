package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Takes a quick-settings state read in the background (kind 0 Bluetooth, 1 mobile data, 2 the
 * hotspot) on the UI thread: the state is kept, and the action center's tile of that setting,
 * where the layout has one, is shown as on or off.
 */
public final class TaskResultHandler implements ResultCallback6 {
    private static final String[] TILES = {"ll_bluetooth_tile", "ll_data_tile", "ll_hotspot_tile"};

    public final MainActivity activity;
    public final boolean animate;
    public final byte kind;
    public boolean on;

    public TaskResultHandler(MainActivity activity, boolean animate, byte kind) {
        this.activity = activity;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success) {
        on = success;
        if (kind < 0 || kind >= TILES.length) {
            return;
        }
        int id = activity.getResources().getIdentifier(TILES[kind], "id", activity.getPackageName());
        View tile = id == 0 ? null : activity.findViewById(id);
        if (tile != null) {
            tile.setActivated(success);
        }
    }
}
