/*
 * Receives a page's items from the database and hands them to PageLoadRunnable through
 * desktop.safeExecute. Before that, it reads the page's portrait and landscape first-time flags,
 * keyed by the page number as a string. It carries the DoneCallback that is later passed to
 * initializeViewItems.
 */
package desktop.CustomViews;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DoneCallback;
import unnamed.DesktopPrefs;
import unnamed.DesktopItemsCallback;
import desktop.Entity.ViewItem;

public class PageLoadListener implements DesktopItemsCallback {
    final DesktopView desktop;
    final int pageNo;
    final DoneCallback callback;

    public PageLoadListener(DesktopView view, int i, DoneCallback nn) {
        this.desktop = view;
        this.pageNo = i;
        this.callback = nn;
    }

    @Override
    public void onResult(ArrayList<ViewItem> viewItemsArrayList) {
        boolean isPortFirstTime = DesktopPrefs.getPortFirstTime(desktop.mContext, String.valueOf(pageNo));
        boolean isLandFirstTime = DesktopPrefs.getLandFirstTime(desktop.mContext, String.valueOf(pageNo));

        // The iterator walks the same list that PageLoadRunnable keeps as result, so the items it
        // changes show up in result.
        Iterator iterator = viewItemsArrayList.iterator();

        desktop.safeExecute(
                new PageLoadRunnable(this, iterator, viewItemsArrayList, isPortFirstTime, isLandFirstTime));
    }
}
