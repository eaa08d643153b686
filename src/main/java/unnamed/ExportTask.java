/*
 * Writes watermarked copies of the tool's photos as JPEG files, then reports the outcome on the
 * main thread. Each pass posts progress, asks the tool for a marked bitmap, finds where it goes,
 * saves it with quality 92 and recycles it. The success toast shows only when every photo was
 * written. The tool's picking flag and label are reset at the end, whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Saves the watermark tool's photos with the watermark applied, as JPEG. With {@code toTree} each
 * of the {@code count} photos becomes a new document, named prefix_1.jpg and on, in the picked
 * folder; otherwise the one photo is written to the picked document.
 */
public final class ExportTask implements Runnable {

    public final TracingToolView tool;
    public final boolean toTree;
    public final Uri uri;
    public final int count;
    public final WatermarkOptions options;
    public final Bitmap logo;
    public final Context context;
    public final String prefix;

    public ExportTask(TracingToolView tool, boolean toTree, Uri uri, int count, WatermarkOptions options,
                      Bitmap logo, Context context, String prefix) {
        this.tool = tool;
        this.toTree = toTree;
        this.uri = uri;
        this.count = count;
        this.options = options;
        this.logo = logo;
        this.context = context;
        this.prefix = prefix;
    }

    @Override
    public final void run() {
        Uri folder = null;
        if (toTree) {
            try {
                // Turns the picked tree uri into the folder's document uri; a uri that is not a
                // tree throws, leaving folder null, so no document is created and every photo
                // counts as unsaved.
                folder = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            } catch (IllegalArgumentException notATree) {
                folder = null;
            }
        }
        // The single-document export writes at most the one photo now shown; a count of 0 gives a
        // total of 0, and then ok is false.
        int total = toTree ? count : Math.min(1, count);
        int saved = 0;
        for (int i = 0; i < total; i++) {
            FileUtils.runOnMainThread(new ProgressTask(tool, i, total, (byte) 1));
            // A null bitmap is skipped, which leaves saved below total.
            Bitmap marked = tool.applyWatermark(toTree ? i : tool.currentIndex, options, logo);
            if (marked == null) {
                continue;
            }
            // In tree mode, out stays null unless a document is created below; a failed create
            // also leaves it null, so that photo is not counted.
            Uri out = toTree ? null : uri;
            if (folder != null) {
                try {
                    out = DocumentsContract.createDocument(context.getContentResolver(), folder,
                            "image/jpeg", prefix + "_" + (i + 1) + ".jpg");
                } catch (Exception e) {
                    out = null;
                }
            }
            if (out != null && FileUtils.saveBitmap(context, out, marked, Bitmap.CompressFormat.JPEG, 92)) {
                saved++;
            }
            // Each marked copy is recycled before the next photo is processed, whether or not its
            // save worked.
            marked.recycle();
        }
        // Example: 3 photos with one failed create give saved 2 and total 3, so the failure toast
        // shows.
        boolean ok = total > 0 && saved == total;
        FileUtils.runOnMainThread(() -> {
            tool.picking = false;
            tool.label.setText("");
            FileUtils.toast(context, ok ? R.string.ap_photokit_saved : R.string.ap_photokit_save_failed);
        });
    }
}
