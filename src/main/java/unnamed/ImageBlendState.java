/*
 * Mutable holder for a source bitmap, its size, a mask bitmap and alpha.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageBlendState {
    public Bitmap sourceBitmap;
    public int sourceWidth, sourceHeight;
    public Bitmap maskBitmap;
    public float alpha;
}
