package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** The in-memory image cache: drawables by key, up to maxSize bytes of bitmap data. */
public final class ImageLoadLogger extends LruCache<Object, Drawable> {
    public final byte kind;

    public ImageLoadLogger(int maxSizeBytes, byte kind) {
        super(Math.max(1, maxSizeBytes));
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Drawable value) {
        if (value instanceof BitmapDrawable && ((BitmapDrawable) value).getBitmap() != null) {
            return ((BitmapDrawable) value).getBitmap().getByteCount();
        }
        return 1;
    }
}
