package unnamed;

import android.graphics.RectF;

/**
 * The photo editor's turn buttons: {@code 0} turns the photo a quarter clockwise, {@code 1} mirrors
 * it left to right, {@code 2} top to bottom. The crop turns and mirrors with it.
 */
public final class TransformListener implements Runnable {

    public final PhotoEditor editor;
    public final byte kind;

    public TransformListener(PhotoEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            editor.rotateOrFlip(false);
            return;
        }
        if (kind == 2) {
            editor.rotateOrFlip(true);
            return;
        }
        if (editor.sourceBitmap == null) {
            return;
        }
        editor.pushHistory();
        ImageAdjustments edits = editor.editState;
        edits.rotation = (edits.rotation + 1) % 4;
        // a point (x, y) of the picture lands on (1 - y, x) after a clockwise quarter turn
        RectF crop = edits.crop;
        crop.set(1f - crop.bottom, crop.left, 1f - crop.top, crop.right);
        // a fixed shape turns with the photo: 4:3 becomes 3:4
        int ratio = editor.ratio;
        if (ratio > 0) {
            float turned = 1f / PhotoEditor.cropRatios[ratio];
            for (int i = 1; i < PhotoEditor.cropRatios.length; i++) {
                if (Math.abs(PhotoEditor.cropRatios[i] - turned) < 0.001f) {
                    editor.ratio = i;
                }
            }
        }
        editor.updateUndoRedo();
        editor.rebuildTools();
    }
}
