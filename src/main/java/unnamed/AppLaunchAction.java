package unnamed;

import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * Launches an app found by search (kind 0 a locked app, kind 1 another) through launchApp, which
 * asks a locked app's PIN; the panel then closes and its field is cleared.
 */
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
        panel.mainActivity.launchApp(attributes);
        panel.mainActivity.hideSearchPanel();
        panel.searchInput.setText("");
    }
}
