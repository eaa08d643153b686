package unnamed;

import android.view.View;

/**
 * Taps on tiles: for the desktop style dialog, kind 0 picks tiles and kind 1 icons; for the sleep
 * sounds, kind 0 turns a sound on or off, saves it and remixes, and kind 1 sets the timer.
 */
public final class TileClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final byte kind;

    public TileClickListener(DesktopTilePanel panel, byte kind) {
        this.owner = panel;
        this.index = -1;
        this.kind = kind;
    }

    public TileClickListener(SleepTimerView view, int index, byte kind) {
        this.owner = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (owner instanceof DesktopTilePanel) {
            ((DesktopTilePanel) owner).setTilesEnabled(kind == 0);
            return;
        }
        SleepTimerView view = (SleepTimerView) owner;
        if (kind == 1) {
            // A timer option: index holds its minutes (0 turns the timer off). A playing mix ends
            // that many minutes from now.
            view.selectedTimerMinutes = index;
            view.endTimeMillis = view.playing && index > 0 ? System.currentTimeMillis() + index * 60000L : 0L;
            view.mixState.endTime = view.endTimeMillis;
            view.prefs.edit().putInt("timer", index).putLong("end", view.endTimeMillis).apply();
            view.rebuildTimerButtons();
            view.updateLabels();
            return;
        }
        boolean on = !view.enabledSounds[index];
        view.enabledSounds[index] = on;
        view.prefs.edit().putBoolean(FileNames.indexedKey(index, "on"), on).apply();
        view.updateSoundTile(index);
        view.pushVolumes();
    }
}
