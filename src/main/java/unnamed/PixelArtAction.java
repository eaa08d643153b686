package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;

/**
 * The pixel art tool's buttons: {@code 0} undo, {@code 1} mirror on or off, {@code 2} grid lines on
 * or off, {@code 3} redo, {@code 4} clear, {@code 5} share as PNG, {@code 6} save as PNG.
 */
public final class PixelArtAction implements View.OnClickListener {

    /** The request code that PixelArtTool.bindItems saves the picture for. */
    public static final int SAVE_REQUEST = 0x0F3D;

    public final PixelArtTool tool;
    public final byte kind;

    public PixelArtAction(PixelArtTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ToolActivity activity = (ToolActivity) tool.getContext();
        switch (kind) {
            case 0:
                tool.applySnapshot(tool.undoStack, tool.redoStack);
                return;
            case 1:
                tool.mirror = !tool.mirror;
                tool.savePrefs();
                tool.rebuildOptions();
                return;
            case 2:
                tool.lines = !tool.lines;
                tool.savePrefs();
                tool.rebuildOptions();
                tool.canvasView.invalidate();
                return;
            case 3:
                tool.applySnapshot(tool.redoStack, tool.undoStack);
                return;
            case 4:
                tool.confirmReset(tool.pixelSize);
                return;
            case 5: {
                ExportCallback renderer = new ExportCallback(tool.pixels.clone(), tool.pixelSize, (byte) 0);
                File file = activity.getAppCacheFile(FileUtils.createFileName("pixel_art", "png"));
                FileUtils.runInBackground(new BitmapSaveTask2(() -> FileUtils.render(renderer), file, Bitmap.CompressFormat.PNG, 100, activity));
                return;
            }
            default:
                activity.createDocument(FileUtils.createFileName("pixel_art", "png"), SAVE_REQUEST, "image/png");
        }
    }
}
