package unnamed;

import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * Opens an app listed by search: kind 2 goes through the panel's usual launch; kind 0 (a locked
 * app) launches after its PIN; kind 1 launches at once.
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
            case 0:
                new ConnectionTask(panel.mainActivity, (Object) (Runnable) () -> panel.mainActivity.startApp(app)).execute();
                return;
            default:
                panel.mainActivity.startApp(app);
        }
    }
}
