package unnamed;

import android.graphics.Bitmap;

/**
 * Off the main thread, decodes the watermark tool's shown photo for the preview (its longer side
 * at most {@code budget}) and a thumbnail of each of the {@code count} photos, then hands them to
 * the tool on the main thread.
 */
public final class PreviewTask implements Runnable {

    public final TracingToolView tool;
    public final int shown;
    public final int budget;
    public final int count;
    public final int thumbSize;
    public final byte kind;

    public PreviewTask(TracingToolView tool, int shown, int budget, int count, int thumbSize, byte kind) {
        this.tool = tool;
        this.shown = shown;
        this.budget = budget;
        this.count = count;
        this.thumbSize = thumbSize;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap preview = FileUtils.decodeBitmap(tool.photoFile(shown), budget);
        Bitmap[] thumbs = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            // Thumbnails already made are kept.
            Bitmap old = tool.content2[i];
            thumbs[i] = old != null ? old : FileUtils.decodeBitmap(tool.photoFile(i), thumbSize * 2);
        }
        FileUtils.runOnMainThread(new UiUpdateTask(tool, preview, thumbs, count, (byte) 21));
    }
}
