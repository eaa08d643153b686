/*
 * Second step of merging two desktop shortcuts, which ShortcutMergeTask runs on the UI thread with
 * the rows its label query returned. If any row has the same label and isCurrentUser as the
 * dragged item at firstIndex, a toast says the shortcut is already present and the merge stops.
 * Otherwise it calls DesktopPageHelper.getData with the label of the item at secondIndex and the
 * current page, and MergeResultCallback takes over. It keeps the task and the database so that
 * every later step can reach them through this object.
 */
package desktop.CustomViews;

import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.List;

import unnamed.DesktopPageHelper;
import desktop.Entity.ViewItem;

public class MergeCheckRunnable implements Runnable {
    final ShortcutMergeTask task;
    final List viewItems;
    final AppDatabase db;

    public MergeCheckRunnable(ShortcutMergeTask task, List list, AppDatabase db) {
        this.task = task;
        this.viewItems = list;
        this.db = db;
    }

    @Override
    public void run() {
        // An empty list skips the loop and goes straight to getData, as a list with no match does.
        if (!viewItems.isEmpty()) {
            for (int i = 0; i < viewItems.size(); i++) {
                if (((ViewItem) viewItems.get(i))
                        .label
                        .equals(task.desktop.mViews.get(task.firstIndex).label) &&
                        ((ViewItem) viewItems.get(i))
                                .isCurrentUser == task.desktop.mViews.get(task.firstIndex).isCurrentUser) {

                    if (task.desktop.mContext != null &&
                            !((MainActivity) task.desktop.mContext).isFinishing() &&
                            !((MainActivity) task.desktop.mContext).isDestroyed()) {

                        Toast.makeText(
                                task.desktop.mContext,
                                R.string.Shortcut_already_present,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                    // Returning here skips DesktopPageHelper.getData, so nothing is merged.
                    return;
                }
            }
        }

        DesktopPageHelper.getData(
                (MainActivity) task.desktop.mContext,
                task.desktop.mViews.get(task.secondIndex).label,
                ((MainActivity) task.desktop.mContext).view_pager_desktop.getCurrentItem(),
                new MergeResultCallback(this)
        );
    }
}
