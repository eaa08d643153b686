/*
 * Routes a value picked on the metronome panel into the panel's state, with kind choosing the
 * route: kind 0 hands a tempo to setBpm, kind 1 applies a time signature row or opens the custom
 * dialog, and any other kind sets the tone engine's subdivision and stores it. The custom dialog
 * fills two number pickers from the panel's current signature and leaves applying them to the OK
 * button's listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.IntConsumer;

/**
 * The metronome's choices: {@code 0} a tempo from the dial, {@code 1} a time signature chip (4 asks
 * for a custom one), {@code 2} a subdivision chip (0..3 for 1..4 ticks a beat).
 */
public final class MetronomeListener implements IntConsumer {

    public final ToolPanelView panel;
    public final byte kind;

    public MetronomeListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        switch (kind) {
            case 0:
                panel.setBpm(value);
                return;
            case 1:
                // A value below 4 picks a row of TIME_SIGNATURES as a beats and note-value pair;
                // value 2, for example, copies [2][0] into beatsOrPalette and [2][1] into
                // unitOrColour.
                if (value < 4) {
                    panel.beatsOrPalette = ToolPanelView.TIME_SIGNATURES[value][0];
                    panel.unitOrColour = ToolPanelView.TIME_SIGNATURES[value][1];
                    panel.syncMetronomeState();
                    // The beat grid gets the new beat count directly and its level is set back to
                    // -1 before it redraws.
                    BeatGridView grid = (BeatGridView) panel.pulseOrUndoView;
                    grid.beats = panel.beatsOrPalette;
                    grid.level = -1;
                    grid.invalidate();
                    panel.updateCustomSignatureLabel();
                } else {
                    showCustomSignature();
                }
                return;
            default:
                ((ToneGenerator2) panel.engine).subdivision = value + 1;
                panel.prefs.edit().putInt("sub", value + 1).apply();
        }
    }

    /** Beats 1..16 over a note value from subdivisionValues; OK applies them. */
    public final void showCustomSignature() {
        Context context = panel.getContext();
        NumberPicker beatPicker = new NumberPicker(context);
        beatPicker.setMinValue(1);
        beatPicker.setMaxValue(16);
        // The current beat count is clamped into the picker's 1..16 range, so a stored 0 shows as
        // 1 and 20 as 16.
        beatPicker.setValue(Math.max(1, Math.min(16, panel.beatsOrPalette)));
        NumberPicker unitPicker = new NumberPicker(context);
        String[] units = new String[ToolPanelView.subdivisionValues.length];
        // Index 1 is used when the current unit is not among subdivisionValues; if a value
        // repeats, the last match wins.
        int unitIndex = 1;
        for (int i = 0; i < units.length; i++) {
            units[i] = String.valueOf(ToolPanelView.subdivisionValues[i]);
            if (ToolPanelView.subdivisionValues[i] == panel.unitOrColour) {
                unitIndex = i;
            }
        }
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(units.length - 1);
        unitPicker.setDisplayedValues(units);
        unitPicker.setValue(unitIndex);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER);
        row.addView(ToolPanelView.labelledPicker(context, beatPicker, R.string.tl_metronome_beats));
        row.addView(ToolPanelView.labelledPicker(context, unitPicker, R.string.tl_metronome_unit));
        new AlertDialog.Builder(context)
                .setTitle(R.string.tl_metronome_signature)
                .setView(row)
                .setPositiveButton(android.R.string.ok, new DialogChoiceListener(panel, beatPicker, unitPicker, (byte) 7))
                .setNegativeButton(R.string.cancel, null)
                // whichever way the dialog goes, the chips show the signature in force
                .setOnDismissListener(dialog -> ((TabStrip) panel.signatureStrip).setSelectedIndex(panel.signatureIndex()))
                .show();
    }
}
