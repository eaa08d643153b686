package unnamed;

import android.graphics.Bitmap;

/**
 * Draws a bitmap in a composed draw scope. Composed content is not drawn in this program (no
 * composition runs), so drawing records nothing.
 */
public final class BitmapComposable {
    private BitmapComposable() {
    }

    public static void draw(float scale, int flags, ValueSupplier2 valueSupplier, CollectionPredicate colorFilter, Object scope, Bitmap bitmap) {
    }
}
