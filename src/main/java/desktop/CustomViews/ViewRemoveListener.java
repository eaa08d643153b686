/*
 * Animation listener that finishes removing desktop.currentView once its removal animation ends.
 * At the end it turns off the view pager's drag mode and drops the item from mViews. It also
 * deletes the widget row on desktop.executor, clears the desktop resize flag for a resizable
 * system widget, and hides the menu. Detaching the view from the layout is posted with
 * desktop.post, so it runs after this callback returns.
 */
package desktop.CustomViews;

import android.view.animation.Animation;
import android.widget.Toast;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

public class ViewRemoveListener implements Animation.AnimationListener {

    final DesktopView desktop;
    final MainActivity mainActivity;

    public ViewRemoveListener(DesktopView view, MainActivity activity) {
        this.desktop = view;
        this.mainActivity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    /**
     * Without desktop.executor, the row is left in the database and only the in-memory list
     * changes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // When this runs on the UI thread, runOnUiThread calls disableDragMode at once. Only the
        // layout removal it posts waits until later.
        mainActivity.runOnUiThread(this::disableDragMode);

        // Remove from collection
        desktop.mViews.remove(desktop.currentView);

        // Database cleanup in background thread
        if (desktop.executor != null) {
            ViewItem removed = desktop.currentView;
            desktop.executor.submit(() -> removeWidgetFromDatabase(mainActivity, removed));
        }

        if (desktop.currentView.isResizeEnabled && desktop.currentView.isSystemWidget) {
            desktop.isResizeEnabled = false;
        }

        desktop.hideMenu();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    private void removeCurrentViewAfterAnimation() {
        try {
            desktop.removeView(desktop.currentView.view);
            desktop.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableDragMode() {
        MainActivity act = (MainActivity) desktop.mContext;
        act.view_pager_desktop.setDragMode(false);

        // A view that is null or already detached has nothing to remove, so only drag mode is
        // reset.
        if (desktop.currentView.view == null || desktop.currentView.view.getParent() == null) return;

        desktop.post(this::removeCurrentViewAfterAnimation);
    }

    private void showDeleteFailed() {
        Toast.makeText(desktop.mContext, "Failed to delete widget.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the row of removed, the currentView taken when the task was submitted.
     */
    private void removeWidgetFromDatabase(MainActivity mainActivity, ViewItem removed) {
        // Any exception, including one from the DAO, is printed, and the failure toast is posted
        // to the UI thread.
        try {
            if (FileExplorerApp.getDatabase() != null &&
                    FileExplorerApp.getDatabase().viewItemDao() != null) {

                FileExplorerApp.getDatabase().viewItemDao().removeWidget(
                        removed.parentFolder,
                        removed.widgetId,
                        removed.pageNo);
                desktop.checkAndUnregisterBatteryReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainActivity.runOnUiThread(this::showDeleteFailed);
        }
    }
}
