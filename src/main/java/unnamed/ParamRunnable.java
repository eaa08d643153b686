package unnamed;

import java.util.ArrayList;
import java.util.Random;

/** Starts a new colouring picture of the given kind, with a fresh seed and nothing filled. */
public final class ParamRunnable implements Runnable {

    public final ToolPanelView panel;
    public final int value;
    public final byte kind;

    public ParamRunnable(ToolPanelView panel, int value, byte kind) {
        this.panel = panel;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        panel.bpmOrKind = value;
        panel.seed = new Random().nextLong();
        ((ArrayList) panel.history).clear();
        panel.fillCounts = new int[0];
        // the old picture goes at once; taps wait for the new regions
        panel.startButton = null;
        panel.signatureStrip = null;
        ((PathIconView) panel.pulseOrUndoView).setEnabled(false);
        ((ColouringCanvas) panel.engine).refresh();
        panel.saveState();
        int generation = ++panel.drawCounter;
        FileUtils.runInBackground(new ColouringLoadTask(panel, value, panel.seed, generation, true));
    }
}
