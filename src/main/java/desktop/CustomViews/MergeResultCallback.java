/*
 * Receives the items DesktopPageHelper.getData returned for the target label and decides whether
 * the dragged shortcut may join them. With fewer than 20 items and two different labels, it calls
 * DesktopPageHelper.addToFolder with the target label and the dragged item, and
 * AddToFolderCallback completes the merge. With 20 or more items it only shows a limit toast.
 */
package desktop.CustomViews;

import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;

import unnamed.DesktopPageHelper;
import unnamed.DesktopItemsCallback;
import desktop.Entity.ViewItem;

public class MergeResultCallback implements DesktopItemsCallback {
    final MergeCheckRunnable checkRunnable;

    public MergeResultCallback(MergeCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void onResult(ArrayList<ViewItem> result) {
        // For example, 19 items lets the shortcut be added, while 20 goes to the else branch. Two
        // equal labels with fewer than 20 items do nothing at all.
        if (result.size() < 20) {
            if (!checkRunnable.task.desktop.mViews.get(checkRunnable.task.secondIndex).label
                    .equals(checkRunnable.task.desktop.mViews.get(checkRunnable.task.firstIndex).label)) {

                DesktopPageHelper.addToFolder(
                        (MainActivity) checkRunnable.task.desktop.mContext,
                        checkRunnable.task.desktop.mViews
                                .get(checkRunnable.task.secondIndex).label,
                        checkRunnable.task.desktop.mViews
                                .get(checkRunnable.task.firstIndex),
                        new AddToFolderCallback(this)
                );
            }
        } else {
            // The toast needs a live activity, so it is skipped when the context is null or the
            // activity is finishing or destroyed.
            if (checkRunnable.task.desktop.mContext != null &&
                    !((MainActivity) checkRunnable.task.desktop.mContext).isFinishing() &&
                    !((MainActivity) checkRunnable.task.desktop.mContext).isDestroyed()) {

                Toast.makeText(
                        checkRunnable.task.desktop.mContext,
                        R.string.shortcut_limit_reached,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
