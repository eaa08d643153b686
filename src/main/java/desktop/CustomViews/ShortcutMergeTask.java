/*
 * First step of merging the shortcut at firstIndex onto the one at secondIndex in desktop.mViews.
 * It queries the database for rows matching both labels, the first item's type and the current
 * page. It then posts MergeCheckRunnable, with the matches and the database, to the UI thread.
 * Every later step reads desktop and both indices back through this object, so the items at those
 * positions must stay in place until the chain ends.
 */
package desktop.CustomViews;

import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.List;

public class ShortcutMergeTask implements Runnable {
    final DesktopView desktop;
    final int firstIndex;
    final int secondIndex;

    public ShortcutMergeTask(DesktopView desktop, int firstIndex, int secondIndex) {
        this.desktop = desktop;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void run() {
        AppDatabase db = FileExplorerApp.getDatabase();

        List matches = db.viewItemDao()
                .getItemByLabel(
                        desktop.mViews.get(firstIndex).label,
                        desktop.mViews.get(secondIndex).label,
                        desktop.mViews.get(firstIndex).type,
                        ((MainActivity) desktop.mContext)
                                .view_pager_desktop
                                .getCurrentItem()
                );

        ((MainActivity) desktop.mContext).runOnUiThread(
                new MergeCheckRunnable(this, matches, db)
        );
    }
}
