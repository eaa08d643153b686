package unnamed;

import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * What happens to a home item when an animation or gesture ends: kinds 0 and 4 take it off the
 * page, kind 2 closes the popups as a resize starts, kind 3 saves its new size and cells.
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
                view.dismissPopups();
                return;
            case 3:
                ActivityResolver.persistWidget(view, item);
                ActivityResolver.saveCell(item);
                return;
            default:
                view.removeItem(item);
        }
    }
}
