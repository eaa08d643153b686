/*
 * Wraps a float dp measurement; NaN means unspecified and prints as Dp.Unspecified.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    /**
     * Any comparison involving NaN returns 0, rather than ordering NaN above all numbers as
     * Float.compare does.
     */
    public static int compare(float a, float b) {
        return ((Float.isNaN(a) || (Float.isNaN(b))) ? 0 : Float.compare(a, b));
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0; equals and hashCode follow the
     * same rule.
     */
    public static final boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String format(float value) {
        return (Float.isNaN(value) ? "Dp.Unspecified" : (value + ".dp"));
    }

    @Override
    public final int compareTo(Object obj) {
        Dp dp = (Dp) obj;
        float other = dp.value;
        return Dp.compare(value, other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Dp) || (Float.compare(value, ((Dp) obj).value) != 0)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public final String toString() {
        return format(value);
    }

    public Dp(float value) {
        this.value = value;
    }
}
