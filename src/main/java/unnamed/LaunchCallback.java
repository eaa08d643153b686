/*
 * Handles the result of a launch attempt and chooses the next step. A positive result schedules a
 * LaunchRunnable on the executor. A negative result for a cancelled launch schedules a
 * DeferredDropRunnable, guarded by a shared flag. Any other result reports false to the finish
 * listener.
 */
package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

public final class LaunchCallback implements ResultCallback6 {
    public final long delay;
    public final float startY;
    public final float startX;
    public final boolean animate;
    public final String itemId;
    public final HomeScreenView view;
    public final Activity activity;
    public final ViewItem viewItem;
    /**
     * Shared with other holders of the same array; element 0 marks that the deferred drop has been
     * scheduled.
     */
    public final boolean[] flags;
    public final ResultCallback6[] callbacks;
    public final String label;
    public final ActivityCallback finishListener;
    public final ContentListener callbackHolder;
    public final boolean cancelled;
    public final int position;

    /**
     * Stores the launch context unchanged; onResult hands it to whichever runnable runs next.
     */
    public LaunchCallback(final boolean cancelled, final boolean[] flags, final String itemId, final int position, final Activity activity, final HomeScreenView view, final ViewItem viewItem, final float startX, final float startY, final ContentListener callbackHolder, final ResultCallback6[] callbacks, final ActivityCallback finishListener, final long delay, final String label, final boolean animate) {
        this.cancelled = cancelled;
        this.flags = flags;
        this.itemId = itemId;
        this.position = position;
        this.activity = activity;
        this.view = view;
        this.viewItem = viewItem;
        this.startX = startX;
        this.startY = startY;
        this.callbackHolder = callbackHolder;
        this.callbacks = callbacks;
        this.finishListener = finishListener;
        this.delay = delay;
        this.label = label;
        this.animate = animate;
    }

    @Override
    public final void onResult(final boolean result) {
        final boolean cancelled = this.cancelled;
        final String itemId = this.itemId;
        final int position = this.position;
        final Activity activity = this.activity;
        final HomeScreenView homeScreenView = this.view;
        final ActivityCallback activityCallback = this.finishListener;
        if (result) {
            ExecutorFactory.execute(new LaunchRunnable(this.delay, cancelled, itemId, position, this.label, activity, this.animate, homeScreenView, activityCallback));
        } else if (cancelled && !this.flags[0]) {
            this.flags[0] = true;
            final ViewItem viewItem = this.viewItem;
            final float startX = this.startX;
            final float startY = this.startY;
            final ContentListener callbackHolder = this.callbackHolder;
            final ResultCallback6[] callbacks = this.callbacks;
            ExecutorFactory.execute(new DeferredDropRunnable(itemId, position, activity, homeScreenView, viewItem, startX, startY, callbackHolder, callbacks, activityCallback));
        } else {
            // The finish listener hears of failure only here; the runnables receive it and handle
            // the other paths.
            activityCallback.onResult(false);
        }
    }
}
