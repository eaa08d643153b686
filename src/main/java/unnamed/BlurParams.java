package unnamed;

import android.graphics.Bitmap;

/**
 * The blurred wallpaper that panels draw behind them: the bitmap, the scale it was blurred at,
 * and the tint colour with its alpha laid over it.
 */
public class BlurParams {
    public Bitmap bitmap;
    public float scale = 1.0f;
    public int color;
    public float alpha;

    public BlurParams() {
    }

    public BlurParams(Bitmap bitmap, float scale, int color, float alpha) {
        this.bitmap = bitmap;
        this.scale = scale;
        this.color = color;
        this.alpha = alpha;
    }
}
