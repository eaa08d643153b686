/*
 * Passes the bitmap filled by a PixelCopy request to callback.onCaptured. On any result other than
 * success the bitmap is recycled first and the callback gets null, so it must not keep a reference
 * to that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/** Hands a finished window copy to the capture callback, or null when the copy failed. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CustomizePanel panel;
    public final Bitmap bitmap;
    public final int[] location;
    public final CaptureCallback callback;

    public PixelCopyListener(CustomizePanel panel, Bitmap bitmap, int[] location, CaptureCallback callback) {
        this.panel = panel;
        this.bitmap = bitmap;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            callback.onCaptured(bitmap);
        } else {
            bitmap.recycle();
            callback.onCaptured(null);
        }
    }
}
