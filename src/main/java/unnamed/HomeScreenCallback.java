/*
 * Adapts a HomeScreenView to three listener interfaces, with a kind byte choosing what
 * onIconLoaded does.
 */
package unnamed;

import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.concurrent.ConcurrentHashMap;

public final class HomeScreenCallback implements RefreshListener, IconLoadListener, UpdateListener {
    public final byte kind;
    public final HomeScreenView view;

    public HomeScreenCallback(HomeScreenView homeScreenView, byte b) {
        this.kind = b;
        this.view = homeScreenView;
    }

    @Override
    public void onIconLoaded() {
        // Kind 5 rebuilds the pages; every other kind updates only the icons.
        switch (this.kind) {
            case (byte) 5:
                this.view.updatePages();
                return;
            default:
                this.view.updateIcons();
                return;
        }
    }

    @Override
    public void run() {
        byte b = this.kind;
        HomeScreenView homeScreenView = this.view;
        // All three branches call refresh(), so run() behaves the same for every kind.
        switch (b) {
            case (byte) 1:
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.KEY_SET;
                homeScreenView.refresh();
                return;
            case (byte) 2:
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.KEY_SET;
                homeScreenView.refresh();
                return;
            default:
                ConcurrentHashMap.KeySetView keySetView3 = HomeScreenView.KEY_SET;
                homeScreenView.refresh();
                return;
        }
    }
}
