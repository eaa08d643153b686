package unnamed;

/**
 * A cubic Bezier segment as eight floats: anchor 0, control 0, control 1, anchor 1, each as x then
 * y.
 */
public class Cubic {
    public final float[] a;

    public Cubic(float[] points) {
        this.a = points;
    }

    /** The x of the end anchor. */
    public final float a() {
        return a[6];
    }

    /** The y of the end anchor. */
    public final float b() {
        return a[7];
    }
}
