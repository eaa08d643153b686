/*
 * Called when handleOrientation finishes in landscape; it rebuilds the desktop's items with the
 * callback its PageLoadListener carries.
 */
package desktop.CustomViews;

import unnamed.DoneCallback;

public class LandLoadCallback implements DoneCallback {
    final UiRunnable ui;

    public LandLoadCallback(UiRunnable ui) {
        this.ui = ui;
    }

    @Override
    public void onOk() {
        PageLoadListener e = ui.loader.listener;
        e.desktop.initializeViewItems(e.callback);
    }
}
