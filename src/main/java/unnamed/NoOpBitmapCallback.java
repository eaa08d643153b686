/*
 * A bitmap callback whose onBitmap ignores the bitmap; its byte goes unchanged to BitmapCallback.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapCallback extends BitmapCallback {
    @Override
    public final void onBitmap(Bitmap bitmap) {}

    public NoOpBitmapCallback(byte b) {
        super(b);
    }
}
