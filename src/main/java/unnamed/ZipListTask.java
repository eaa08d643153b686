package unnamed;

import java.util.Set;

/**
 * Kind 1: the widget lookup for the picked widget finished on a worker thread. On the main
 * thread the picker closes and the launcher places the widget, given the matching row already on
 * the page (or null) and the page's other items.
 */
public final class ZipListTask implements Runnable {
    public final WidgetPickerDialog dialog;
    public final ViewItem2 existing;
    public final IconSource widget;
    public final Set pageItems;
    public final byte kind;

    public ZipListTask(WidgetPickerDialog dialog, ViewItem2 existing, IconSource widget, Set pageItems, byte kind) {
        this.dialog = dialog;
        this.existing = existing;
        this.widget = widget;
        this.pageItems = pageItems;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (dialog.activity.isFinishing() || dialog.activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
        dialog.activity.placeWidget(widget, existing, pageItems);
    }
}
