package unnamed;

import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * Opens an app listed by search: kind 2 goes through the panel's usual launch; kinds 0 (a locked
 * app) and 1 through startApp, which asks a locked app's PIN; the panel then closes and its field
 * is cleared.
 */
public final class AppLockAction implements Runnable {
    public final SearchPanel panel;
    public final AppDetail app;
    public final byte kind;

    public AppLockAction(SearchPanel panel, AppDetail app, byte kind) {
        this.panel = panel;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                panel.onAppClicked(app);
                return;
            default:
                panel.mainActivity.startApp(app);
                panel.mainActivity.hideSearchPanel();
                panel.searchInput.setText("");
        }
    }
}
