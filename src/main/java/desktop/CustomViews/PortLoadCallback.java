/*
 * The portrait counterpart of LandLoadCallback: once handleOrientation is done, it calls
 * initializeViewItems with the PageLoadListener's callback.
 */
package desktop.CustomViews;

import unnamed.DoneCallback;

public class PortLoadCallback implements DoneCallback {
    final UiRunnable ui;

    public PortLoadCallback(UiRunnable ui) {
        this.ui = ui;
    }

    @Override
    public void onOk() {
        PageLoadListener e = ui.loader.listener;
        e.desktop.initializeViewItems(e.callback);
    }
}
