/*
 * Point list in which transformPointAt maps the x,y pair at index and index+1 through a Matrix, in
 * place.
 */
package unnamed;

import android.graphics.Matrix;

public final class MatrixPoints extends Cubic {
    public MatrixPoints(float[] points) {
        super(points);
    }

    public final void transformPointAt(ApiResult result, int index) {
        float[] floats = this.a;
        float x = floats[index];
        float y = floats[index + 1];
        // result.primary serves as a scratch float[] that needs at least two slots, and
        // result.secondary supplies the Matrix. index+1 must be inside this.a.
        float[] point = (float[]) result.primary;
        point[0] = x;
        point[1] = y;
        ((Matrix) result.secondary).mapPoints(point);
        // The mapped pair is packed into one long and split back: the high 32 bits go to the x
        // slot and the low 32 bits to the y slot.
        long packed = PackedFloats.a(point[0], point[1]);
        floats[index] = Float.intBitsToFloat((int) (packed >> 32));
        floats[index + 1] = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
