package unnamed;

import android.graphics.Bitmap;

/**
 * A small callback whose job its kind picks. A decoder's bitmap callback (kind 18) recycles
 * each bitmap handed back to it; the others only stand as values: the default picker request
 * callback (DEFAULT), a value policy (J), the key of a nested data store in a coroutine context
 * (NESTED_STORE_KEY), an enum verifier of a message (VERIFIER) and the FTP listing filter.
 */
public class BitmapCallback implements StateCallback, ContextKey {
    public static final BitmapCallback DEFAULT = new BitmapCallback((byte) 0);
    public static final BitmapCallback J = new BitmapCallback((byte) 1);
    public static final BitmapCallback NESTED_STORE_KEY = new BitmapCallback((byte) 2);
    public static final BitmapCallback VERIFIER = new BitmapCallback((byte) 3);

    public final byte kind;

    public BitmapCallback(byte kind) {
        this.kind = kind;
    }

    /** Takes back a bitmap that is no longer used. */
    public void onBitmap(Bitmap bitmap) {
        if (kind == 18 && bitmap != null) {
            bitmap.recycle();
        }
    }
}
