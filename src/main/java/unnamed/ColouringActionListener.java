/*
 * Runs the colouring book toolbar action chosen by the kind byte given at construction. Every
 * action works on state held by the ToolPanelView: its history list, its fillCounts array and the
 * path list in startButton. Undo takes the last history step off the list and writes its stored
 * value back into fillCounts. It then saves the panel state and redraws the canvas.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The colouring book's toolbar: {@code 0} undo, {@code 1} a new picture of the same kind,
 * {@code 2} share as PNG, {@code 3} save as PNG to a picked document.
 */
public final class ColouringActionListener implements View.OnClickListener {

    /** The request code that ToolPanelView.bindItems saves the picture for. */
    public static final int SAVE_REQUEST = 3801;

    public final ToolPanelView panel;
    public final byte kind;

    public ColouringActionListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ToolActivity activity = (ToolActivity) panel.getContext();
        switch (kind) {
            case 0: {
                ArrayList undo = (ArrayList) panel.history;
                if (undo.isEmpty()) {
                    return;
                }
                // Each history step is an int pair {index, value to restore}; a step such as {7,
                // 2} sets fills[7] back to 2, and a step whose index falls outside fillCounts is
                // dropped without throwing.
                int[] step = (int[]) undo.remove(undo.size() - 1);
                int[] fills = (int[]) panel.fillCounts;
                if (step[0] >= 0 && step[0] < fills.length) {
                    fills[step[0]] = step[1];
                }
                // After saving, the undo button stays enabled only while steps remain, and the
                // canvas is redrawn.
                panel.saveState();
                ((PathIconView) panel.pulseOrUndoView).setEnabled(!undo.isEmpty());
                ((ColouringCanvas) panel.engine).refresh();
                return;
            }
            case 1:
                panel.confirmNewDrawing(panel.bpmOrKind);
                return;
            case 2: {
                // There is nothing to share until a picture has been loaded into startButton.
                if (panel.startButton == null) {
                    return;
                }
                ColouringRenderer renderer = new ColouringRenderer((ArrayList) panel.startButton,
                        ((int[]) panel.fillCounts).clone(), (byte) 0);
                // The renderer gets a clone of fillCounts, so taps made while the background
                // render runs do not change the picture being written.
                File file = activity.getAppCacheFile(FileUtils.createFileName("colouring", "png"));
                FileUtils.runInBackground(new BitmapSaveTask2(() -> FileUtils.render(renderer), file, Bitmap.CompressFormat.PNG, 100, activity));
                return;
            }
            // Any other kind only asks for a PNG document under SAVE_REQUEST; nothing is written
            // here.
            default:
                if (panel.startButton != null) {
                    activity.createDocument(FileUtils.createFileName("colouring", "png"), SAVE_REQUEST, "image/png");
                }
        }
    }
}
