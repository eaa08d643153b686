/*
 * Handles taps on the doodle's buttons, with one listener per button and kind choosing the action.
 * Undo and redo move strokes between the doodle's two stroke lists, then save and redraw. Clear
 * asks for confirmation first. Share renders the strokes to a PNG in the cache off the main
 * thread. Saving and picking a background are passed to the activity with a request code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;

/**
 * The doodle's buttons: 0 undo, 4 redo, 5 clear, 6 share, 7 save, 1 and 3 pick a background
 * photo, 2 remove the photo.
 */
public final class HandshakeCallback implements View.OnClickListener {
    /** Picking a background photo; any result but the save request is taken as one. */
    public static final int PICK_BACKGROUND = 3701;
    /** Saving the drawing to a document the user names (DoodleView.bindItems). */
    public static final int SAVE_DRAWING = 3702;

    public final DoodleView doodle;
    public final byte kind;

    public HandshakeCallback(DoodleView doodle, byte kind) {
        this.doodle = doodle;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final DoodleView d = doodle;
        // The doodle's context must be a ToolActivity, or this cast throws.
        final ToolActivity activity = (ToolActivity) d.getContext();
        switch (kind) {
            case 0:
                move(d.strokes, d.redoStrokes);
                return;
            case 4:
                move(d.redoStrokes, d.strokes);
                return;
            case 5:
                // With nothing drawn there is nothing to clear, so no dialog appears, even if redo
                // strokes remain.
                if (d.strokes.isEmpty()) {
                    return;
                }
                ColorPalette.showConfirm(activity, activity.getString(R.string.ap_doodle_clear),
                        activity.getString(R.string.ap_doodle_clear), () -> {
                            d.strokes.clear();
                            d.redoStrokes.clear();
                            d.saveStrokes();
                            d.updateUndoRedo();
                            d.canvasView.invalidate();
                        });
                return;
            case 6: {
                // The strokes are turned into JSON at the tap, so the background render draws them
                // as they stood then.
                final String json = DoodleView.strokesToJson(d.strokes);
                final File out = activity.getAppCacheFile("doodle.png");
                FileUtils.runInBackground(new BitmapSaveTask2(() -> d.renderStrokes(json), out, Bitmap.CompressFormat.PNG, 100, activity));
                return;
            }
            case 7:
                activity.createDocument(FileUtils.createFileName("Doodle", "png"), SAVE_DRAWING, "image/png");
                return;
            case 2:
                d.backgroundFile.delete();
                d.canvasBitmap = null;
                d.rebuildControls();
                d.canvasView.refresh();
                return;
            // Kinds 1 and 3, and any kind not listed above, open the image picker.
            default:
                activity.pickImage(PICK_BACKGROUND);
                return;
        }
    }

    /** Moves the last stroke of from to to (undo or redo). */
    private void move(java.util.ArrayList from, java.util.ArrayList to) {
        if (from.isEmpty()) {
            return;
        }
        // The last stroke of from goes to the end of to, so both lists act as stacks. With strokes
        // a, b, c, undo leaves a, b and puts c on the redo list; redo brings c back.
        to.add(from.remove(from.size() - 1));
        doodle.saveStrokes();
        doodle.updateUndoRedo();
        doodle.canvasView.invalidate();
    }
}
