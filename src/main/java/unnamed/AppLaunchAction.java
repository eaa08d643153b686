package unnamed;

import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.panel.SearchPanel;

/** Launches an app found by search: kind 0 (a locked app) after its PIN, kind 1 at once. */
public final class AppLaunchAction implements Runnable {
    public final SearchPanel panel;
    public final Attributes attributes;
    public final byte kind;

    public AppLaunchAction(SearchPanel panel, Attributes attributes, byte kind) {
        this.panel = panel;
        this.attributes = attributes;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new ConnectionTask(panel.mainActivity, (Object) (Runnable) () -> panel.mainActivity.launchApp(attributes)).execute();
        } else {
            panel.mainActivity.launchApp(attributes);
        }
    }
}
