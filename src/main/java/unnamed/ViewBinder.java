package unnamed;

import android.view.View;

/**
 * A shape's outline, as its bounds; with the lookups that view bindings use to find their child
 * views (findView where the child may be missing, findRequireView where the caller checks it), and
 * the unbounded limits of animation vectors of 1 to 4 components.
 */
public class ViewBinder {
    public static final AnimVector LOWER_BOUND_1D = new AnimVector1D(Float.NEGATIVE_INFINITY);
    public static final AnimVector LOWER_BOUND_2D = new AnimVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimVector LOWER_BOUND_3D = new AnimVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimVector LOWER_BOUND_4D = new Vector4(Float.NEGATIVE_INFINITY);
    public static final AnimVector UPPER_BOUND_1D = new AnimVector1D(Float.POSITIVE_INFINITY);
    public static final AnimVector UPPER_BOUND_2D = new AnimVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimVector UPPER_BOUND_3D = new AnimVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimVector UPPER_BOUND_4D = new Vector4(Float.POSITIVE_INFINITY);

    private final Bounds bounds;

    public ViewBinder(Bounds bounds) {
        this.bounds = bounds;
    }

    public Bounds bounds() {
        return bounds;
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findRequireView(View root, int id) {
        return root.findViewById(id);
    }

    /** A vector of 4 components, all starting at one value. */
    static final class Vector4 extends AnimVector {
        private final float[] values = new float[4];

        Vector4(float value) {
            java.util.Arrays.fill(values, value);
        }

        @Override
        public int size() {
            return 4;
        }

        @Override
        public float get(int index) {
            return index >= 0 && index < 4 ? values[index] : 0f;
        }

        @Override
        public void set(float value, int index) {
            if (index >= 0 && index < 4) {
                values[index] = value;
            }
        }

        @Override
        public void reset() {
            java.util.Arrays.fill(values, 0f);
        }

        @Override
        public AnimVector newVector() {
            return new Vector4(0f);
        }
    }
}
