/*
 * Maps float keys to int values by piecewise-linear interpolation over sorted breakpoints, and
 * resamples itself at new keys into a new lookup.
 */
package unnamed;

import java.util.Arrays;

public final class CurveLookup {
    public final float[] breakpoints;
    public final int[] values;

    /**
     * breakpoints must be sorted ascending for the binary search in sample, and they pair with
     * values by index.
     */
    public CurveLookup(float[] breakpoints, int[] values) {
        this.breakpoints = breakpoints;
        this.values = values;
    }

    /**
     * Copies into this object's arrays, which must be at least as long as other's values array.
     */
    public final void copyFrom(CurveLookup other) {
        for (int i = 0; i < other.values.length; i++) {
            breakpoints[i] = other.breakpoints[i];
            values[i] = other.values[i];
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (CurveLookup.class != other.getClass())) {
            return false;
        }
        CurveLookup bitMatrix2 = (CurveLookup) other;
        return ((Arrays.equals(breakpoints, bitMatrix2.breakpoints))
                && (Arrays.equals(values, bitMatrix2.values)));
    }

    public int hashCode() {
        return ((Arrays.hashCode(breakpoints) * 31) + (Arrays.hashCode(values)));
    }

    /**
     * Keys below the first breakpoint take the first value, and keys past the last take the last.
     * Example: breakpoints {0, 10} with values {100, 200} sample 2.5 at fraction 0.25 between 100
     * and 200.
     */
    public final CurveLookup sample(float[] points) {
        int[] result = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            float point = points[i];
            int next = Arrays.binarySearch(breakpoints, point);
            if (next >= 0) {
                result[i] = values[next];
            } else {
                // Insertion point of a value that is not one of the breakpoints
                int insertion = -(next + 1);
                if (insertion == 0) {
                    result[i] = values[0];
                } else if (insertion == breakpoints.length) {
                    result[i] = values[values.length - 1];
                } else {
                    int previous = insertion - 1;
                    float start = breakpoints[previous];
                    float end = breakpoints[insertion];
                    result[i] = MathUtils.lerpInt(values[previous], (point - start) / (end - start), values[insertion]);
                }
            }
        }
        // The points array itself becomes the new breakpoints.
        return new CurveLookup(points, result);
    }
}
