/*
 * Chains image transformations so that each one's output feeds the next. The order of the list
 * decides the result, the disk cache key and equality. Intermediate results are recycled as the
 * chain moves on, but this method never recycles the caller's input or the final result.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements ImageTransformation {

    public final List transformations;

    public MultiTransformation(ImageTransformation... transformationArr) {
        // Passing zero transformations is an argument error.
        if (transformationArr.length != 0) {
            // Arrays.asList wraps the given array without copying it, so the list keeps the
            // caller's order.
            this.transformations = Arrays.asList(transformationArr);
            return;
        }
        Logger2.throwIllegalArgument("MultiTransformation must contain at least one Transformation");
        throw null;
    }

    @Override
    public final DecodeResult transform(Context context, DecodeResult decodeResultVar, int i, int i2) {
        DecodeResult decodeResultVar2 = decodeResultVar;
        for (Object transformation : this.transformations) {
            DecodeResult transformed = ((ImageTransformation) transformation).transform(context, decodeResultVar2, i, i2);
            // Recycle intermediate results that are neither the input nor the new output
            if (decodeResultVar2 != null && !decodeResultVar2.equals(decodeResultVar) && !decodeResultVar2.equals(transformed)) {
                decodeResultVar2.recycle();
            }
            decodeResultVar2 = transformed;
        }
        return decodeResultVar2;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every transformation writes into the same digest in list order, so reordering the chain
        // changes the cache key.
        for (Object transformation : this.transformations) {
            ((ImageTransformation) transformation).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            // Two chains are equal only when their lists hold equal transformations in the same
            // order.
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
