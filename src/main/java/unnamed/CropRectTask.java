/*
 * Works out which part of a bitmap is visible when it is drawn centred in a view at the given
 * scale and shifted by the two pointer offsets, as a whole-pixel rectangle in bitmap coordinates.
 * get reads the offsets when it is called, hands the rectangle to target through setValue and
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CropRectTask implements ValueSupplier2 {
    public final CollectionPredicate target;
    public final Bitmap bitmap;
    public final float viewWidth;
    public final float viewHeight;
    public final float scale;
    public final PointerState offsetX;
    public final PointerState offsetY;

    public CropRectTask(
            CollectionPredicate target,
            Bitmap bitmap,
            float viewWidth,
            float viewHeight,
            float scale,
            PointerState offsetX,
            PointerState offsetY
    ) {
        this.target = target;
        this.bitmap = bitmap;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object get() {
        CollectionPredicate owner = this.target;
        Bitmap bitmap = this.bitmap;
        float viewWidth = this.viewWidth;
        float viewHeight = this.viewHeight;
        float scaleVal = this.scale;
        PointerState xState = this.offsetX;
        PointerState yState = this.offsetY;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float xOffset = xState.floatValue();
        float yOffset = yState.floatValue();
        PixelRegion intRect;
        // A scale of zero or less would divide by zero or flip the maths, so the whole bitmap is
        // used instead.
        if (scaleVal <= 0.0f) {
            intRect = new PixelRegion(0, 0, bitmapWidth, bitmapHeight);
        } else {
            // The left edge undoes the centring gap and the pan, then divides by scale. For
            // example, a view of 500, a bitmap of 1000, scale 1 and offset 100 give
            // -((500-1000)/2+100)/1 = 150. Math.max keeps the upper clamp bound at 0 for an empty
            // bitmap.
            int left = MathUtil.clamp(NumberUtil.roundToInt(-((viewWidth - (float) bitmapWidth * scaleVal) / 2.0f + xOffset) / scaleVal), 0, Math.max(0, bitmapWidth - 1));
            int top = MathUtil.clamp(NumberUtil.roundToInt(-((viewHeight - (float) bitmapHeight * scaleVal) / 2.0f + yOffset) / scaleVal), 0, Math.max(0, bitmapHeight - 1));
            // Visible size in bitmap pixels: at least 1, at most what remains of the bitmap
            int cropWidth = NumberUtil.roundToInt(viewWidth / scaleVal);
            if (cropWidth < 1) {
                cropWidth = 1;
            }
            int cropHeight = NumberUtil.roundToInt(viewHeight / scaleVal);
            if (cropHeight < 1) {
                cropHeight = 1;
            }
            // Since left is at most width-1, the trimmed width stays at least 1 for a non-empty
            // bitmap; in the earlier example, a crop of 500 fits the 850 pixels that remain.
            if (cropWidth > bitmapWidth - left) {
                cropWidth = bitmapWidth - left;
            }
            if (cropHeight > bitmapHeight - top) {
                cropHeight = bitmapHeight - top;
            }
            intRect = new PixelRegion(left, top, cropWidth, cropHeight);
        }
        owner.setValue(intRect);
        return UnitValue.INSTANCE;
    }
}
