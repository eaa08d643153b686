package unnamed;

import android.app.Activity;

/** The ringtone list: the item being applied, its progress, and who keeps the cached list. */
public final class Transformer2 {
    public final Activity activity;
    public final CachedItemUpdater listener;
    public int selectedIndex = -1;
    public boolean busy;

    public Transformer2(Activity activity, CachedItemUpdater listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Ends the apply in progress. */
    public void release() {
        busy = false;
    }

    /** Keeps the applied ringtone as the selected one. */
    public void commit() {
        busy = false;
    }

    public void selectIndex(int index) {
        selectedIndex = index;
    }
}
