package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Small deferred jobs. 9: a carousel changed size and lays out again. 15: a screen's back press
 * that no callback took closes it. 22 (background): the drum machine makes its twelve drum
 * samples. 27: the eye-rest timer's second chime note.
 */
public final class DismissAction implements Runnable {
    public final Object target;
    public final byte kind;

    public DismissAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((RecyclerView.LayoutManager) target).requestLayout();
                return;
            case 15:
                ((Activity) target).finish();
                return;
            case 22:
                makeDrums((DrumMachineTool) target);
                return;
            default: {
                ToolPanelView2 panel = (ToolPanelView2) ((MultiTaskRunnable2) target).target;
                ((SizeAdjuster) panel.storage).resize(1047, 360);
                return;
            }
        }
    }

    /**
     * Kick, snare, closed and open hi-hat, clap, rim, three toms, crash, ride and cowbell, in the
     * order of DrumMachineTool.drumNameResIds.
     */
    public static void makeDrums(DrumMachineTool tool) {
        int rate = tool.player.sampleRate;
        short[][] samples = tool.samples;
        samples[0] = DrumMachineTool.synthKick(55, rate);
        samples[1] = DrumMachineTool.synthSnare(0.12, rate);
        samples[2] = DrumMachineTool.synthCymbal(0.08, 0.02, rate);
        samples[3] = DrumMachineTool.synthCymbal(0.45, 0.15, rate);
        samples[4] = DrumMachineTool.synthSnare(0.05, rate);
        samples[5] = DrumMachineTool.synthSnare(0.01, rate);
        samples[6] = DrumMachineTool.synthKick(90, rate);
        samples[7] = DrumMachineTool.synthKick(130, rate);
        samples[8] = DrumMachineTool.synthKick(180, rate);
        samples[9] = DrumMachineTool.synthCymbal(1.6, 0.6, rate);
        samples[10] = DrumMachineTool.synthCymbal(1.0, 0.35, rate);
        samples[11] = SoundPlayer.synthesizeTones(rate, new double[]{560, 845}, 0.0, 0.9);
        tool.samplesReady = true;
    }
}
