package unnamed;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Style choices for the selected text layer: {@code 0} its font (an index into FONT_LABELS),
 * {@code 1} its colour, {@code 2} its outline colour. Each change can be undone.
 */
public final class StyleChangeListener implements IntConsumer {

    public final MultiModeToolView owner;
    public final byte kind;

    public StyleChangeListener(MultiModeToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        MultiModeToolView editor = owner;
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) editor.mainData;
        if (editor.selected < 0 || editor.selected >= layers.size()) {
            return;
        }
        TextLayer layer = layers.get(editor.selected);
        editor.pushUndo();
        switch (kind) {
            case 0:
                layer.fontIndex = value;
                break;
            case 1:
                layer.color = value;
                break;
            default:
                layer.outlineColor = value;
        }
        editor.saveState();
    }
}
