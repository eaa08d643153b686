package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe comparisons, the checks that throw when a late-set value is missing, the trimming of
 * helper frames from a thrown stack trace, and the default viewing conditions of the colour
 * appearance model.
 */
public final class ComparisonUtils {

    /** The D65 white point in XYZ, scaled so its Y is 100. */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    /** From XYZ to the model's cone responses. */
    public static final float[][] CONE_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private ComparisonUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Float first, Float second) {
        return first == null ? second == null : second != null && first.floatValue() == second.floatValue();
    }

    public static boolean areEqual(Double first, Double second) {
        return first == null ? second == null : second != null && first.doubleValue() == second.doubleValue();
    }

    public static <T> boolean b(Object first, T second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean same(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Long.compare(first, second);
    }

    /** The luminance Y of a mid-grey (L* 50) background, on the scale where white is 100. */
    public static float getLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        double cube = fy * fy * fy;
        return (float) (100.0 * (cube > 216.0 / 24389.0 ? cube : (116.0 * fy - 16.0) / (24389.0 / 27.0)));
    }

    /** Thrown when a property that is set after construction is read before it was set. */
    public static void throwUninitialized(String name) {
        throw sanitize(new IllegalStateException("lateinit property " + name + " has not been initialized"),
                ComparisonUtils.class.getName());
    }

    public static void o(String name) {
        throwUninitialized(name);
    }

    /**
     * Removes the frames of className from the top of the throwable's stack trace, so the trace
     * starts at the code that called the helper.
     */
    public static <T extends Throwable> T sanitize(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        return sanitize(throwable, className);
    }
}
