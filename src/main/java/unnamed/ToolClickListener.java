/*
 * Sends each photo-editor button to its PhotoEditor by the kind byte. Edits that change the
 * adjustments or the crop first push a history entry, then refresh undo/redo and rebuild the tool
 * rows. Undo and redo move one entry between the two stacks. Share renders a snapshot of the edits
 * to a JPEG in the cache on a background task; save asks the activity for a document to write.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;

/**
 * The photo editor's buttons: {@code 0} resets the adjustments, {@code 1} the crop, {@code 2} and
 * {@code 3} pick a photo, {@code 4} undo, {@code 5} redo, {@code 6} share, {@code 7} save as JPEG.
 */
public final class ToolClickListener implements View.OnClickListener {

    /** The request codes that PhotoEditor.bindItems handles. */
    public static final int PICK_REQUEST = 3101;
    public static final int SAVE_REQUEST = 3102;

    public final PhotoEditor editor;
    public final byte kind;

    public ToolClickListener(PhotoEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ToolActivity activity = (ToolActivity) editor.getContext();
        // edits is the editor's live state, so the resets below change what is shown the moment
        // the tools are rebuilt.
        ImageAdjustments edits = editor.editState;
        switch (kind) {
            case 0:
                // History is pushed before the values are cleared, so undo brings back the
                // settings just reset.
                editor.pushHistory();
                edits.brightness = 0;
                edits.contrast = 0;
                edits.saturation = 0;
                edits.warmth = 0;
                edits.vignette = 0;
                editor.updateUndoRedo();
                editor.rebuildTools();
                return;
            case 1:
                editor.pushHistory();
                // The crop is held as fractions of the image: 0,0 to 1,1 covers the whole photo.
                // ratio is set back to 0 along with it.
                edits.crop.set(0f, 0f, 1f, 1f);
                editor.ratio = 0;
                editor.updateUndoRedo();
                editor.rebuildTools();
                return;
            case 2:
            case 3:
                activity.pickImage(PICK_REQUEST);
                return;
            case 4:
                editor.moveHistoryEntry(editor.undoStack, editor.redoStack);
                return;
            case 5:
                editor.moveHistoryEntry(editor.redoStack, editor.undoStack);
                return;
            case 6: {
                if (editor.sourceBitmap == null) {
                    return;
                }
                // A JSON round trip gives the renderer its own copy of the edits, so changes made
                // while it runs in the background do not reach it.
                SaveCallback renderer = new SaveCallback(editor, ImageAdjustments.fromJson(edits.toJson()), (byte) 0);
                File file = activity.getAppCacheFile(FileUtils.createFileName("photo", "jpg"));
                // The JPEG is written at quality 95 to a cache file named from the "photo" prefix,
                // off the UI thread.
                FileUtils.runInBackground(new BitmapSaveTask2(() -> FileUtils.render(renderer), file, Bitmap.CompressFormat.JPEG, 95, activity));
                return;
            }
            default:
                // With no photo loaded there is nothing to save, so no document is requested.
                if (editor.sourceBitmap != null) {
                    activity.createDocument(FileUtils.createFileName("photo", "jpg"), SAVE_REQUEST, "image/jpeg");
                }
        }
    }
}
