package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Puts an item dragged out of a desktop folder onto the page, from a worker thread: the placing
 * itself runs on the UI thread, and its outcome goes to the late-bound callback in callbacks[0].
 */
public final class DeferredDropRunnable implements Runnable {
    public final String sourceFolder;
    public final int page;
    public final Activity activity;
    public final boolean[] flags;
    public final HomeScreenView view;
    public final ViewItem item;
    public final float x;
    public final float y;
    public final ContentListener listener;
    public final ResultCallback6[] callbacks;
    public final ActivityCallback finishListener;

    public DeferredDropRunnable(String sourceFolder, int page, Activity activity, boolean[] flags, HomeScreenView view, ViewItem item, float x, float y, ContentListener listener, ResultCallback6[] callbacks) {
        this.sourceFolder = sourceFolder;
        this.page = page;
        this.activity = activity;
        this.flags = flags;
        this.view = view;
        this.item = item;
        this.x = x;
        this.y = y;
        this.listener = listener;
        this.callbacks = callbacks;
        this.finishListener = null;
    }

    /** The retry of a drop whose first placing failed; finishListener hears of a second failure. */
    public DeferredDropRunnable(String sourceFolder, int page, Activity activity, HomeScreenView view, ViewItem item, float x, float y, ContentListener listener, ResultCallback6[] callbacks, ActivityCallback finishListener) {
        this.sourceFolder = sourceFolder;
        this.page = page;
        this.activity = activity;
        this.flags = new boolean[]{true};
        this.view = view;
        this.item = item;
        this.x = x;
        this.y = y;
        this.listener = listener;
        this.callbacks = callbacks;
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        item.pageNo = page;
        activity.runOnUiThread(() -> {
            ResultCallback6 callback = callbacks[0];
            if (callback instanceof LaunchCallback) {
                ActivityResolver.placeOnDesktop(view, item, x, y, listener, (LaunchCallback) callback);
            } else if (finishListener != null) {
                finishListener.onResult(false);
            }
        });
    }
}
