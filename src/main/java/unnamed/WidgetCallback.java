/*
 * Binder interface through which a page number and added items are reported.
 */
package unnamed;

import android.os.IInterface;

public interface WidgetCallback extends IInterface {
    void setPage(int page);

    void onItemAdded(ItemInfo item);
}
