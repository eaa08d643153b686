/*
 * Bridges two listener interfaces to a MainActivity: an update callback triggers refresh, and a
 * bound item is opened through openItem with a null second argument.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

public final class MainActivityCallbacks
implements ActivityUpdateListener, ItemListener2 {

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        boolean started = MainActivity.started;
        this.activity.refresh();
    }

    @Override
    public void bindItem(ViewItem item) {
        this.activity.openItem(item, null);
    }
}
