package unnamed;

import android.graphics.Matrix;

/** Conversions between 4x4 transform values (column-major, as TouchPoint keeps them) and Android matrices. */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** Sets the Android matrix to the 2D part of the 4x4 values: scale, skew, translation, perspective. */
    public static void setValues(Matrix matrix, float[] values) {
        matrix.setValues(new float[]{
                values[0], values[4], values[12],
                values[1], values[5], values[13],
                values[3], values[7], values[15]});
    }
}
