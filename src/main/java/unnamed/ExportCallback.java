package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Renders a drawing for saving or sharing, off the main thread: the doodle from its strokes
 * (json), or the pixel art from its pixels (size x size colours, transparent where empty), each
 * pixel drawn as a square block.
 */
public final class ExportCallback implements Callable<Bitmap> {
    public static final int PIXEL_ART_SIDE = 1024;

    public final Object source;
    public final Object data;
    public final int size;
    public final byte kind;

    public ExportCallback(DoodleView doodle, String json, byte kind) {
        this.source = doodle;
        this.data = json;
        this.size = 0;
        this.kind = kind;
    }

    public ExportCallback(int[] pixels, int size, byte kind) {
        this.source = null;
        this.data = pixels;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() {
        if (source != null) {
            return ((DoodleView) source).renderStrokes((String) data);
        }
        int[] pixels = (int[]) data;
        int block = Math.max(1, PIXEL_ART_SIDE / size);
        int side = block * size;
        int[] out = new int[side * side];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int colour = pixels[y * size + x];
                for (int by = 0; by < block; by++) {
                    int row = (y * block + by) * side + x * block;
                    for (int bx = 0; bx < block; bx++) {
                        out[row + bx] = colour;
                    }
                }
            }
        }
        return Bitmap.createBitmap(out, side, side, Bitmap.Config.ARGB_8888);
    }
}
