package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Places photos copied for the collage into its cells, on the UI thread. The copies are named by
 * source index ("in" files); each one that exists becomes the next cell from the first cell, in
 * source order. Request 3201 starts a new collage with them, 3203 appends them and 3202 replaces
 * the selected photo onwards.
 */
public class CollageResultTask implements Runnable {
    private static final int CMP = 3201, REPLACE = 3202;

    public final BitmapGridView view;
    public final int copied;
    public final ArrayList<Uri> uris;
    public final Context context;
    public final int requestCode;
    public final int firstCell;

    public CollageResultTask(BitmapGridView view, int copied, ArrayList<Uri> uris, Context context, int requestCode, int firstCell) {
        this.view = view;
        this.copied = copied;
        this.uris = uris;
        this.context = context;
        this.requestCode = requestCode;
        this.firstCell = firstCell;
    }

    @Override
    public void run() {
        int cell = firstCell;
        for (int index = 0; index < uris.size() && cell < 9; index++) {
            File copy = new File(view.cacheDir, FileNames.indexed(index, "in"));
            if (!copy.exists()) {
                continue;
            }
            File target = view.cellFile(cell);
            target.delete();
            if (copy.renameTo(target)) {
                // A new photo starts unzoomed and centred.
                view.zooms[cell] = 1f;
                view.offsetsX[cell] = 0f;
                view.offsetsY[cell] = 0f;
                cell++;
            }
        }
        int placed = cell - firstCell;
        if (placed == 0) {
            return;
        }
        if (requestCode == CMP) {
            view.count = placed;
            view.selectedIndex = -1;
        } else if (requestCode == REPLACE) {
            view.count = Math.max(view.count, cell);
        } else {
            view.count = cell;
        }
        view.saveState();
        view.rebuildPanel();
        view.updateEmptyState();
    }
}
