package desktop.CustomViews;

/**
 * Stores the page's current widget as RemoveWidgetTask does. The widget is taken when the task is
 * made, since currentView may change before it runs.
 */
public class RemoveIconTask extends RemoveWidgetTask {
    public RemoveIconTask(DesktopView desktop, int kind) {
        super(desktop, desktop.currentView, kind);
    }
}
