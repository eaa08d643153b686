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

    /** The bitmap of a decoded resource, drawn with the given resources. */
    public BitmapResource(android.content.res.Resources resources, DecodeResult resource) {
        this(resources, (Bitmap) resource.get());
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
