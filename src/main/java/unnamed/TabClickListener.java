package unnamed;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final byte action;
    public final DrumMachineTool owner;
    public final int index;



    /* Constructor */
    public TabClickListener(DrumMachineTool activity, int i, byte b) {
        this.action = b;
        this.owner = activity;
        this.index = i;
    }



    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                owner.selectedTab = index;
                owner.prefs.edit().putInt("tab", index).apply();
                owner.rebuildUi();
                return;
            default:
                for (int i = 0; i < 12; i++) {
                    owner.patternBits[i] = DrumMachineTool.parsePattern(DrumMachineTool.patterns[index][i]);
                }

                owner.savePattern();
                owner.sequencer.invalidate();
        }
    }
}
