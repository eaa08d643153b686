package unnamed;

/** A 4x4 transform, as 16 values in column-major order. */
public final class TouchPoint {
    public final float[] values;

    public TouchPoint(float[] values) {
        this.values = values;
    }

    /** The values of the transform that changes nothing. */
    public static float[] identity() {
        return new float[]{
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f};
    }
}
