package unnamed;

import java.util.List;

/**
 * Small helpers of the compiled code: a list element counted from the end, fused arithmetic
 * of the games' motion, the string tail of a toString, and the 1-based method or state numbers
 * turned into the 0-based ones that switches use.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The element fromEnd places from the end of the list (1 is the last). */
    public static Object elementAt(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    /** a * b * c + d: a rate times a step added to a value. */
    public static float approach(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (a * b + c) * d: a position spaced by index, scaled to a size. */
    public static float wave(float a, float b, float c, float d) {
        return (a * b + c) * d;
    }

    /** The builder's text followed by the remaining parts. */
    public static String joinParts(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static int methodIndex(int method) {
        return method - 1;
    }

    public static int switchIndex(int method) {
        return method - 1;
    }

    public static int toIndex(int method) {
        return method - 1;
    }

    public static int stateIndex(int state) {
        return state - 1;
    }
}
