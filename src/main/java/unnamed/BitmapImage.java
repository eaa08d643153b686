package unnamed;

import android.graphics.Bitmap;

/**
 * A composed image of a bitmap. Composed content is not laid out or drawn in this program (no
 * composition runs), so rendering records nothing.
 */
public final class BitmapImage {
    private BitmapImage() {
    }

    public static void render(float scale, int flags, ValueSupplier2 layer, CollectionPredicate shape, Object composer, Bitmap bitmap) {
    }
}
