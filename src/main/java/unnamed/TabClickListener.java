/*
 * Click handler for tabs, bound either to a DrumMachineTool or to a CustomizePanel, with a byte
 * action and an index fixed at construction. Each constructor sets exactly one of owner and panel.
 * onClick checks the panel first and, when it is set, stores a mode or applies a style. Otherwise
 * it acts on the owner, either switching the tab or loading a preset pattern.
 */
package unnamed;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final byte action;
    public final DrumMachineTool owner;
    public final int index;
    /** Set when the tab is a look style (action 1) or mode (action 0) of the customize panel. */
    public final CustomizePanel panel;



    /* Constructor */
    public TabClickListener(DrumMachineTool activity, int i, byte b) {
        this.action = b;
        this.owner = activity;
        this.index = i;
        this.panel = null;
    }

    public TabClickListener(CustomizePanel panel, int i, byte b) {
        this.action = b;
        this.owner = null;
        this.index = i;
        this.panel = panel;
    }



    @Override
    public final void onClick(View view) {
        // The panel is checked first because the owner is null whenever a panel is set.
        if (panel != null) {
            onPanelClick();
            return;
        }

        switch (action) {

            case 0:
                owner.selectedTab = index;
                // The tab is saved to preferences before rebuildUi runs, and the selected tab is
                // updated in memory as well.
                owner.prefs.edit().putInt("tab", index).apply();
                owner.rebuildUi();
                return;
            default:
                // Any nonzero action loads row index of patterns, parsing its 12 entries into
                // patternBits, then saves and redraws the sequencer.
                for (int i = 0; i < 12; i++) {
                    owner.patternBits[i] = DrumMachineTool.parsePattern(DrumMachineTool.patterns[index][i]);
                }

                owner.savePattern();
                owner.sequencer.invalidate();
        }
    }

    /** Action 0 stores the chosen mode; action 1 applies the chosen style, storing it once allowed. */
    private void onPanelClick() {
        android.content.SharedPreferences prefs = ThemeProvider.getPreferences(panel.activity);
        if (action == 0) {
            // The mode is written first; the panel state, the settings and the home screen are
            // refreshed after that, in that order.
            prefs.edit().putInt("mode", index).apply();
            panel.applyState(true);
            panel.refreshSettings();
            CustomizePanel.refreshHomeScreen(panel.activity, null);
        } else {
            // The write is handed over as a callback, so applyStyle decides whether and when the
            // style is stored.
            panel.applyStyle(index, () -> prefs.edit().putInt("style", index).apply());
        }
    }
}
