package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Long presses in the tools: 0 removes a colour from the colour picker's palette, 2 steps the
 * metronome's tempo like a click on the same key.
 */
public final class FileLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int value;
    public final byte kind;

    public FileLongClickListener(ColourPickerPanel panel, int colour, byte kind) {
        this.target = panel;
        this.value = colour;
        this.kind = kind;
    }

    public FileLongClickListener(ToolPanelView panel, int step, byte kind) {
        this.target = panel;
        this.value = step;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (kind == 0) {
            ColourPickerPanel panel = (ColourPickerPanel) target;
            ArrayList<Integer> colours = panel.loadPalette();
            // The stored 24-bit value; only its first occurrence is removed.
            colours.remove(Integer.valueOf(value));
            panel.savePalette(colours);
            panel.rebuildPalette();
            return true;
        }
        ToolPanelView panel = (ToolPanelView) target;
        panel.setBpm(panel.bpmOrKind + value);
        return true;
    }
}
