/*
 * Adapts a bitmap draw to a two-argument function. The first argument must be a ComposeScope and
 * the second a Number, whose value is read but unused; the stored flags are merged with bit 1 set
 * before drawing.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRenderer implements BinaryFunction {
    public final Bitmap bitmap;
    public final float scale;
    public final CollectionPredicate colorFilter;
    public final ValueSupplier2 valueSupplier;
    public final short flags;

    public BitmapRenderer(float f, int i, ValueSupplier2 valueSupplier2, CollectionPredicate colorFilter, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scale = f;
        this.colorFilter = colorFilter;
        this.valueSupplier = valueSupplier2;
        this.flags = (short) i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        ComposeScope drawWithContent = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // Bit 1 is always added to the stored flags before they are merged.
        int g = FlagUtils.mergeFlags(this.flags | 1);
        BitmapComposable.draw(this.scale, g, this.valueSupplier, this.colorFilter, drawWithContent, this.bitmap);
        return UnitResult.VALUE;
    }
}
