/*
 * Runs the image resize panel's buttons for picking, sharing and saving photos. Saving only
 * launches a document or folder picker under the request codes below. Sharing compresses each
 * resized photo into the app cache on a background thread, then clears the panel's processing flag
 * on the main thread and shares what was written. The processing flag keeps share and save from
 * starting while that work runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Image resize buttons: 0 and 1 pick photos, 2 shares the resized photos, 3 saves them (to a
 * named document for one photo, into a picked folder for several).
 */
public final class ButtonClickListener4 implements View.OnClickListener {
    /** Picking photos; any code but the two save requests is taken as a pick. */
    public static final int PICK_PHOTOS = 3501;
    /** Saving into a picked folder (document tree). */
    public static final int SAVE_TO_FOLDER = 3502;
    /** Saving one photo to a named document. */
    public static final int SAVE_ONE = 3503;

    public final ImageResizePanel panel;
    public final byte kind;

    public ButtonClickListener4(ImageResizePanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final ToolActivity activity = (ToolActivity) panel.getContext();
        switch (kind) {
            // Both pick kinds open the same picker under one request code.
            case 0:
            case 1:
                activity.pickImage(PICK_PHOTOS);
                return;
            case 2:
                if (panel.imageCount == 0 || panel.processing) {
                    return;
                }
                share(activity);
                return;
            // Kind 3 and any other value save: one photo gets a document named by outputName(0)
            // with the format's MIME type, while several ask for a folder.
            default:
                if (panel.imageCount == 0 || panel.processing) {
                    return;
                }
                if (panel.imageCount == 1) {
                    activity.createDocument(panel.outputName(0), SAVE_ONE,
                            FileUtils.getMimeType(panel.outputFormat()));
                } else {
                    activity.launchForResult(SAVE_TO_FOLDER, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), false);
                }
                return;
        }
    }

    /** Writes the resized photos to the cache off the main thread, then offers them to share. */
    private void share(final ToolActivity activity) {
        // Sizes, names, format and quality are read here on the main thread before the task
        // starts, so the task uses the values from the moment of the tap.
        final int count = panel.imageCount;
        final ArrayList<int[]> sizes = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            sizes.add(panel.computeTargetSize(i));
            names.add(panel.outputName(i));
        }
        final Bitmap.CompressFormat format = panel.outputFormat();
        final int quality = panel.quality;
        final Context context = activity.getApplicationContext();
        // Set before the task and cleared only in the main-thread callback, so share or save taps
        // in between are ignored.
        panel.processing = true;
        FileUtils.runInBackground(() -> {
            File dir = new File(context.getCacheDir(), "resize_share");
            dir.mkdirs();
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // A photo that fails to decode, compress or write is left out, and the others are
                // still shared.
                Bitmap bitmap = panel.decodeResized(i, sizes.get(i), format);
                if (bitmap == null) {
                    continue;
                }
                File out = new File(dir, names.get(i));
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    if (bitmap.compress(format, quality, stream)) {
                        files.add(out);
                    }
                } catch (Exception ignored) {
                } finally {
                    // Runs after the stream is closed, whether or not writing worked, since the
                    // bitmap is not used again.
                    bitmap.recycle();
                }
            }
            FileUtils.runOnMainThread(() -> {
                panel.processing = false;
                if (files.isEmpty()) {
                    FileUtils.toast(activity, R.string.ap_photokit_share_failed);
                } else if (!activity.isFinishing()) {
                    FileUtils.shareFiles(activity, files, FileUtils.getMimeType(format));
                }
            });
        });
    }
}
