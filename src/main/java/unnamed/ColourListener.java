package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.IntConsumer;

/**
 * The colouring book's choices: {@code 0} the picture kind (a new picture, after asking),
 * {@code 1} the palette, {@code 2} a colour of the palette, {@code 3} a colour of the shared
 * palette.
 */
public final class ColourListener implements IntConsumer {

    public final ToolPanelView panel;
    public final byte kind;

    public ColourListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        switch (kind) {
            case 0:
                // the spinner also reports the entry it opens on
                if (index != panel.bpmOrKind) {
                    panel.confirmNewDrawing(index);
                }
                return;
            case 1:
                if (index == panel.beatsOrPalette) {
                    return;
                }
                panel.beatsOrPalette = index;
                panel.unitOrColour = ToolPanelView.PALETTES[index][0];
                panel.saveState();
                // rebuilt once the spinner's own callback is over
                panel.post(panel::buildPanel);
                return;
            case 2:
                setColour(ToolPanelView.PALETTES[panel.beatsOrPalette][index]);
                return;
            default:
                setColour(EditorUiFactory.PALETTE[index]);
        }
    }

    public final void setColour(int colour) {
        panel.unitOrColour = colour;
        panel.saveState();
        // both pickers mark the colour in use
        ViewGroup controls = (ViewGroup) panel.canvasView;
        for (int i = 0; i < controls.getChildCount(); i++) {
            View child = controls.getChildAt(i);
            if (child instanceof ColorPicker) {
                ((ColorPicker) child).setSelected(colour);
            }
        }
    }
}
