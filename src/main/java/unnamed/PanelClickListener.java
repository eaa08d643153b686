package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * Clicks on a panel's chrome. Games settings: 0 the dimmed area and 1 the close button hide it,
 * 2 goes back to the main page. Search panel: 0 goes back to the default results, 3 closes the
 * overlay.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final Object panel;
    public final byte kind;

    public PanelClickListener(GameSettingsPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    public PanelClickListener(SearchPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (panel instanceof GameSettingsPanel) {
            GameSettingsPanel settings = (GameSettingsPanel) panel;
            if (kind == 2) {
                settings.showPage(null, false);
            } else {
                settings.hidePanel();
            }
            return;
        }
        SearchPanel search = (SearchPanel) panel;
        if (kind == 3) {
            if (search.overlayView != null) {
                search.overlayView.setVisibility(View.GONE);
            }
        } else {
            search.toggleView(search.viewMode);
        }
    }
}
