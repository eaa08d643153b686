package desktop.CustomViews;

import com.calroro.computerlauncher2.FileExplorerApp;

import desktop.Entity.ViewItem;

/**
 * Stores a widget's size and its positions in both orientations after it was dropped on its page
 * away from the remove target.
 */
public class RemoveWidgetTask implements Runnable {
    final ViewItem widget;

    /**
     * kind tells which drop queued the task; the work is the same for every kind.
     */
    public RemoveWidgetTask(DesktopView desktop, ViewItem widget, int kind) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (widget == null) {
            return;
        }
        try {
            FileExplorerApp.getDatabase().viewItemDao().updateWidget("Widgets", widget.isSystemWidget, widget.widgetId,
                    widget.widgetWidthDp, widget.widgetHeightDp, widget.xP, widget.xL, widget.yP, widget.yL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
