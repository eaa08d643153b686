/*
 * Removes one given widget item after its removal animation ends, as ViewRemoveListener does for
 * desktop.currentView, and adds widget-specific clean-up. onAnimationEnd first resets drag mode,
 * then uses the widget ID to release what MainActivity holds for that widget. It then removes the
 * item from mViews, deletes its row on desktop.executor, resets the resize flag and hides the
 * menu. The view itself is detached later through desktop.post, and a failed delete is reported
 * with a toast on the UI thread.
 */
package desktop.CustomViews;

import android.view.animation.Animation;
import android.widget.Toast;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import unnamed.DesktopPrefs;
import desktop.Entity.ViewItem;

public class WidgetRemoveListener implements Animation.AnimationListener {
    final DesktopView desktop;
    final MainActivity mainActivity;
    /**
     * The item being removed, fixed at construction. Every step uses it, so later changes to
     * desktop.currentView do not affect which item goes.
     */
    final ViewItem currentViewItem;

    public WidgetRemoveListener(DesktopView view, MainActivity activity, ViewItem wg) {
        this.desktop = view;
        this.mainActivity = activity;
        this.currentViewItem = wg;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Drag mode is reset first, and on the UI thread that happens at once. Detaching the view is
     * posted, so it happens after the item has left mViews.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // Update UI on main thread
        mainActivity.runOnUiThread(() -> disableDragMode(currentViewItem));

        // Handle system widget cleanup based on widget ID
        switch (currentViewItem.widgetId) {
            // Only the listed IDs get extra clean-up; any other widget ID goes straight to the
            // common steps below. Most cases just null the MainActivity field that holds that
            // widget.
            case 10002:
                mainActivity.batteryWidget = null;
                break;

            case 10003:
                mainActivity.storageWidget = null;
                break;

            case 10005:
                mainActivity.ramWidget = null;
                break;

            case 10007:
                // The music widget cases release the media player before dropping the reference,
                // and skip both when the field is already null.
                if (mainActivity.mMusicWidget != null) {
                    mainActivity.mMusicWidget.releaseMediaPlayer();
                    mainActivity.mMusicWidget = null;
                }
                break;

            case 10009:
                mainActivity.materialStorageWidget = null;
                break;

            case 10010:
                mainActivity.materialRAMWidget = null;
                break;

            case 100011:
                mainActivity.materialBatteryWidget = null;
                break;

            case 100012:
                // The notes cases clear the saved text to an empty string, keyed by the current
                // page index as a string; the material notes key also includes the ID 100017.
                // Nothing is cleared when there is no view pager.
                if (mainActivity.view_pager_desktop != null) {
                    DesktopPrefs.setNotesWidgetText(
                            desktop.mContext,
                            String.valueOf(mainActivity.view_pager_desktop.getCurrentItem()),
                            ""
                    );
                }
                break;

            case 100013:
                mainActivity.materialBatteryTwoWidget = null;
                break;

            case 100014:
                mainActivity.batteryMixOneWidget = null;
                break;

            case 100015:
                mainActivity.batteryMixTwoWidget = null;
                break;

            case 100016:
                mainActivity.batteryMixThreeWidget = null;
                break;

            case 100017:
                if (mainActivity.view_pager_desktop != null) {
                    DesktopPrefs.setMaterialNotesWidgetText(
                            desktop.mContext,
                            String.valueOf(100017),
                            String.valueOf(mainActivity.view_pager_desktop.getCurrentItem()),
                            ""
                    );
                }
                break;

            case 100018:
                if (mainActivity.materialMusicWidget != null) {
                    mainActivity.materialMusicWidget.releaseMediaPlayer();
                    mainActivity.materialMusicWidget = null;
                }
                break;
        }

        // Common cleanup operations
        desktop.mViews.remove(currentViewItem);

        // Without an executor, the row stays in the database.
        if (desktop.executor != null) {
            desktop.executor.submit(() -> removeWidgetFromDatabase(currentViewItem, mainActivity));
        }

        if (currentViewItem.isResizeEnabled && currentViewItem.isSystemWidget) {
            desktop.isResizeEnabled = false;
        }

        desktop.hideMenu();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void removeViewAfterAnimation(ViewItem currentViewItem) {
        try {
            desktop.removeView(currentViewItem.view);
            desktop.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableDragMode(ViewItem currentViewItem) {
        MainActivity act = (MainActivity) desktop.mContext;
        act.view_pager_desktop.setDragMode(false);

        // There is nothing to detach when the view is null or already has no parent.
        if (currentViewItem.view == null || currentViewItem.view.getParent() == null) return;

        desktop.post(() -> removeViewAfterAnimation(currentViewItem));
    }

    /**
     * Show error toast for delete failure
     */
    private void showDeleteFailed() {
        Toast.makeText(desktop.mContext, "Failed to delete widget.", Toast.LENGTH_SHORT).show();
    }

    private void removeWidgetFromDatabase(ViewItem currentViewItem, MainActivity mainActivity) {
        try {
            // Skips the delete when the database or its DAO is null. removeWidget matches the row
            // by parent folder, widget ID and page number.
            if (FileExplorerApp.getDatabase() != null &&
                    FileExplorerApp.getDatabase().viewItemDao() != null) {

                FileExplorerApp.getDatabase().viewItemDao().removeWidget(
                        currentViewItem.parentFolder,
                        currentViewItem.widgetId,
                        currentViewItem.pageNo);
                desktop.checkAndUnregisterBatteryReceiver();
            }
        } catch (Exception e) {
            // Failures are printed, and the toast is posted to the UI thread because this method
            // is submitted to the executor.
            e.printStackTrace();
            mainActivity.runOnUiThread(this::showDeleteFailed);
        }
    }


}
