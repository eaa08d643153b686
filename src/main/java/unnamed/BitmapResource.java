package unnamed;

import android.graphics.Bitmap;

/** A decoded bitmap, with where it came from and goes back to. */
public final class BitmapResource implements DecodeResult {
    public final Object source;
    public final Bitmap bitmap;

    public BitmapResource(Object source, Bitmap bitmap) {
        this.source = source;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        bitmap.recycle();
    }
}
