package unnamed;

import android.graphics.Canvas;

/** Draws one frame of a live wallpaper onto a canvas. */
public interface CanvasDrawer {
    void drawWallpaper(Canvas canvas, int frame);
}
