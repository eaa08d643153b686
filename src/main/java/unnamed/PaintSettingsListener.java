/*
 * Applies an integer choice from a settings control to a DoodleView, chosen by mode. Mode 0 sets
 * the brush style, mode 1 picks a palette colour and any other mode picks a background colour.
 * Each branch saves its change to the view's preferences.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class PaintSettingsListener implements IntConsumer {
    public final byte mode;
    public final DoodleView doodleView;

    public PaintSettingsListener(DoodleView doodleView, byte mode) {
        this.mode = mode;
        this.doodleView = doodleView;
    }

    @Override
    public final void accept(int value) {
        byte mode = this.mode;
        DoodleView doodle = this.doodleView;
        switch (mode) {
            case 0: {
                // brush selection
                doodle.brushStyle = (value);
                doodle.prefs.edit().putInt("brush", doodle.brushStyle).apply();
                return;
            }
            case 1: {
                // value is an index into PALETTE, so an index out of range throws.
                doodle.colour = (EditorUiFactory.PALETTE[value]);
                // Choosing a colour replaces brush style 4 with 0 and rebuilds the controls. Both
                // values are saved together so the stored brush matches.
                if (doodle.brushStyle == 4) {
                    doodle.brushStyle = 0;
                    doodle.rebuildControls();
                }
                doodle.prefs.edit().putInt("colour", doodle.colour).putInt("brush", doodle.brushStyle).apply();
                return;
            }
            default: {
                // value indexes BACKGROUND_COLOURS, and the canvas is invalidated so the new
                // background is drawn.
                doodle.backgroundColour = (DoodleView.BACKGROUND_COLOURS[value]);
                doodle.prefs.edit().putInt("", doodle.backgroundColour).apply();
                doodle.canvasView.invalidate();
                return;
            }
        }
    }
}
