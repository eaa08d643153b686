package unnamed;

import android.graphics.Bitmap;

/** Gives bitmaps, such as those of a pool. */
public interface BitmapSource {
    Bitmap createBitmap();
}
