/*
 * Checks each loaded item before it is shown. An AppIcon whose package DesktopUtils.isAppInstalled
 * rejects is changed in place into an empty slot. Because the iterator covers the list held as
 * result, the changed items stay in result, which UiRunnable then copies into mViews on the UI
 * thread.
 */
package desktop.CustomViews;

import android.graphics.Bitmap;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DesktopUtils;
import desktop.Entity.ViewItem;

public class PageLoadRunnable implements Runnable {
    final PageLoadListener listener;
    final Iterator iterator;
    final ArrayList result;
    final boolean isPortFirstTime;
    final boolean isLandFirstTime;

    public PageLoadRunnable(PageLoadListener listener, Iterator iterator, ArrayList list, boolean z, boolean z1) {
        this.listener = listener;
        this.iterator = iterator;
        this.result = list;
        this.isPortFirstTime = z;
        this.isLandFirstTime = z1;
    }

    @Override
    public void run() {
        while (iterator.hasNext()) {
            ViewItem wg = (ViewItem) iterator.next();

            // If DesktopUtils.isAppInstalled rejects an AppIcon's package, the item becomes an empty slot
            // and its row is deleted.
            if (wg.type.equals("AppIcon") && !DesktopUtils.isAppInstalled(listener.desktop.mContext, wg.pkg)) {

                wg.type = "AppEmpty";
                wg.rename = "";
                Bitmap icon = wg.icon;
                // The bitmap is recycled to free its pixels now, and the field is nulled so
                // nothing draws a recycled bitmap.
                if (icon != null) {
                    icon.recycle();
                    wg.icon = null;
                }
                FileExplorerApp.getDatabase().viewItemDao().deleteItem(wg);
            }
        }
        ((MainActivity) listener.desktop.mContext).runOnUiThread(new UiRunnable(this));
    }
}
