package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * What happens to a home item when an animation or gesture ends: kinds 0 and 4 take it off the
 * page (4, the widget menu's Remove, also deletes its stored row), kind 2 closes the popups and
 * the menu as a resize starts (the resize frame stays), kind 3 saves its new size and cells.
 */
public final class EndAction implements Runnable {
    public final HomeScreenView view;
    public final HomeItem item;
    public final byte kind;

    public EndAction(HomeScreenView view, HomeItem item, byte kind) {
        this.view = view;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                view.dismissPopup();
                view.hideContextMenu();
                return;
            case 3:
                view.relayoutItem(item);
                ActivityResolver.persistWidget(view, item);
                ActivityResolver.saveCell(item);
                return;
            case 4:
                // The widget menu's Remove: its stored row goes too, as WidgetRemoveListener
                // deletes it, so the page does not read the widget back.
                ExecutorFactory.execute(() -> FileExplorerApp.getDatabase().viewItemDao()
                        .removeWidget(item.desktopName, item.widgetId, item.page));
                view.removeItem(item);
                return;
            default:
                view.removeItem(item);
        }
    }
}
