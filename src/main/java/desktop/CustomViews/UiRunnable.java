/*
 * Runs on the UI thread after PageLoadRunnable. It swaps the page's items into mViews, then calls
 * handleOrientation with the first-time flag and the callback for the current orientation.
 */
package desktop.CustomViews;

import android.content.res.Configuration;

public class UiRunnable implements Runnable {
    final PageLoadRunnable loader;

    public UiRunnable(PageLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The lock stops code that also takes desktop.lock from seeing mViews between clear and
        // addAll. unlock sits in finally so an exception cannot leave the lock held.
        loader.listener.desktop.lock.lock();
        try {
            loader.listener.desktop.mViews.clear();
            loader.listener.desktop.mViews.addAll(loader.result);
        } finally {
            loader.listener.desktop.lock.unlock();
        }
        PageLoadListener e = loader.listener;
        if (e.desktop.orientation == Configuration.ORIENTATION_PORTRAIT) {
            e.desktop.handleOrientation(loader.isPortFirstTime, true, e.pageNo, new PortLoadCallback(this));
        } else {
            e.desktop.handleOrientation(loader.isLandFirstTime, false, e.pageNo, new LandLoadCallback(this));
        }
    }
}
