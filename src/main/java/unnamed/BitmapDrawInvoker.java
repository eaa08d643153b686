/*
 * Stores the arguments of one bitmap draw so it can be replayed as a two-argument callback: invoke
 * casts its first argument to a ComposeScope, requires the second to be a non-null Integer, and
 * calls BitmapImage.render with the stored scale, layer, shape and bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDrawInvoker implements FoldOperation {
    public final Bitmap bitmap;
    public final float scale;
    public final ValueSupplier2 layer;
    public final CollectionPredicate shape;

    public BitmapDrawInvoker(float f, int i, ValueSupplier2 valueSupplier, CollectionPredicate collectionPredicate, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scale = f;
        this.layer = valueSupplier;
        this.shape = collectionPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // The flags passed on are always updateChangedFlags(1); the Integer argument is only
        // checked.
        BitmapImage.render(this.scale, FlagUtils.updateChangedFlags(1), this.layer, this.shape, composeScope, this.bitmap);
        return UnitResult.INSTANCE;
    }
}
