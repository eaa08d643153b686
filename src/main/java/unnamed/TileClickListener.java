package unnamed;

import android.view.View;

/**
 * Taps on tiles: for the desktop style dialog, kind 0 picks tiles and kind 1 icons; for the sleep
 * sounds, a tap turns that sound on or off, saves it and remixes.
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
        boolean on = !view.enabledSounds[index];
        view.enabledSounds[index] = on;
        view.prefs.edit().putBoolean(FileNames.indexedKey(index, "on"), on).apply();
        view.updateSoundTile(index);
        view.pushVolumes();
    }
}
