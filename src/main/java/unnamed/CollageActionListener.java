/*
 * Handles the collage screen's buttons by kind, acting on a BitmapGridView and the ToolActivity
 * that hosts it. Picks, document creation and export start work whose results come back under the
 * request codes. Done, fit and remove edit the view's per-cell arrays directly, then save state
 * and redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;

/**
 * The collage's buttons: 0 done (deselects the photo), 1 and 2 choose the photos of a new
 * collage, 3 add photos, 4 share, 5 save, 6 replace the selected photo, 7 fit it back into its
 * cell, 8 remove it.
 */
public final class CollageActionListener implements View.OnClickListener {

    /* The request codes BitmapGridView.bindItems answers. */
    public static final int PICK_ALL = 3201, PICK_REPLACE = 3202, PICK_ADD = 3203, SAVE = 3204;

    public final BitmapGridView view;
    public final byte kind;

    public CollageActionListener(BitmapGridView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        // The view's context must be a ToolActivity, or this cast throws.
        ToolActivity activity = (ToolActivity) view.getContext();
        switch (kind) {
            case 0:
                view.selectedIndex = -1;
                view.saveState();
                view.rebuildPanel();
                view.strip.invalidate();
                return;
            case 1:
            case 2:
                // Kinds 1 and 2 both start a fresh pick, whose result comes back under PICK_ALL.
                activity.pickImage(PICK_ALL);
                return;
            case 3:
                // A collage holds nine photos; bindItems drops picks beyond that.
                activity.pickImage(PICK_ADD);
                return;
            case 4: {
                if (!view.canExport()) return;
                // The state is captured here on the UI thread, and only the rendering runs inside
                // the async task that writes a cached JPEG at quality 93.
                CollageSpec spec = view.captureState();
                File out = activity.getAppCacheFile("collage.jpg");
                FileUtils.runAsync(new BitmapSaveTask2(() -> BitmapGridView.renderCollage(spec), out, Bitmap.CompressFormat.JPEG, 93, activity));
                return;
            }
            case 5:
                if (view.canExport()) {
                    // Save only asks the user for a target document; the image is written when the
                    // SAVE result comes back.
                    activity.createDocument(FileUtils.createFileName("Collage", "jpg"), SAVE, "image/jpeg");
                }
                return;
            case 6:
                activity.pickImage(PICK_REPLACE);
                return;
            case 7: {
                int cell = view.selectedIndex;
                // Fit does nothing without a selected photo; otherwise it resets zoom to 1 and pan
                // to 0.
                if (cell < 0) return;
                view.zooms[cell] = 1.0F;
                view.offsetsX[cell] = 0.0F;
                view.offsetsY[cell] = 0.0F;
                view.saveState();
                view.strip.invalidate();
                return;
            }
            default: {
                int cell = view.selectedIndex;
                // Remove needs a selected cell in range and at least three photos, so a collage
                // never drops below two.
                if (cell < 0 || cell >= view.count || view.count <= 2) return;
                // The later photos move down one cell, with their files, zoom and pan.
                view.cellFile(cell).delete();
                // For example, removing cell 1 of 4 moves the files and values of cells 2 and 3
                // into 1 and 2, clears cell 3 and sets count to 3.
                for (int i = cell; i < view.count - 1; i++) {
                    view.cellFile(i + 1).renameTo(view.cellFile(i));
                    view.bitmaps[i] = view.bitmaps[i + 1];
                    view.zooms[i] = view.zooms[i + 1];
                    view.offsetsX[i] = view.offsetsX[i + 1];
                    view.offsetsY[i] = view.offsetsY[i + 1];
                }
                int last = view.count - 1;
                view.bitmaps[last] = null;
                view.zooms[last] = 1.0F;
                view.offsetsX[last] = 0.0F;
                view.offsetsY[last] = 0.0F;
                view.count = last;
                // The selection is cleared, since the removed cell's index now holds another photo
                // or is past the end.
                view.selectedIndex = -1;
                view.saveState();
                view.rebuildPanel();
                view.strip.invalidate();
            }
        }
    }
}
